/*
 * Shows and edits the reader's line spacing, simplified or traditional text conversion and
 * volume-key page turning, and writes each change to ReadSettingManager as soon as it is tapped.
 * The constructor takes a snapshot of the stored conversion type and line height before any view
 * exists. onCreate then draws the stored values (loadSettings) and registers this activity as the
 * one click handler (bindListeners). onClick updates the views, the selected* fields and the
 * stored setting together. Leaving through the action bar's left button returns a RESULT_OK Intent
 * whose extras carry only the values that differ from the snapshot.
 */
package com.calsator.novel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityReadingSettingsBinding;
import com.calsator.novel.model.local.ReadSettingManager;
import com.calsator.novel.ui.widget.page.LineHeight;

/**
 * 阅读设置
 */
public final class ReadingSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mirrors the stored volume-key flag. onClick flips this field first and then pushes it to the
     * switch and the manager, so all three stay in step.
     */
    public boolean volumeTurnPage;
    public ActivityReadingSettingsBinding binding;
    /**
     * Field initializers run before the constructor body, so this is already assigned when the
     * constructor reads the initial values.
     */
    public ReadSettingManager settingManager = ReadSettingManager.getInstance();
    /**
     * Defaults only; loadSettings replaces both with the stored values during onCreate.
     */
    public String selectedConvertType = "simple";
    public LineHeight selectedLineHeight = LineHeight.NONE;

    /**
     * Read once at construction; saveResultAndFinish compares the final choices against these to
     * decide which extras to send.
     */
    public final String initialConvertType;
    public final LineHeight initialLineHeight;

    public ReadingSettingsActivity() {
        String convertType = settingManager.getConvertType();
        this.initialConvertType = convertType;
        LineHeight lineHeight = settingManager.getLineHeight();
        this.initialLineHeight = lineHeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before loadSettings and bindListeners, because both dereference
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reading_settings);
        loadSettings();
        bindListeners();
    }

    /**
     * 加载设置
     */
    public final void loadSettings() {
        loadVolumeTurnPage();
        selectedLineHeight = settingManager.getLineHeight();
        updateLineHeightSelection(selectedLineHeight);
        selectedConvertType = settingManager.getConvertType();
        // Only the exact string "traditional" selects the traditional label. Any other stored
        // value, including null, shows simplified as selected, while selectedConvertType keeps the
        // raw value.
        if (TextUtils.equals(selectedConvertType, "traditional")) {
            binding.activityReadSettingSimpleTv.setSelected(false);
            binding.activityReadSettingTransTv.setSelected(true);
        } else {
            binding.activityReadSettingSimpleTv.setSelected(true);
            binding.activityReadSettingTransTv.setSelected(false);
        }
    }

    /**
     * 注册监听
     */
    public final void bindListeners() {
        binding.activityReadSettingMiniLine.setOnClickListener(this);
        binding.activityReadSettingMediumLine.setOnClickListener(this);
        binding.activityReadSettingBigLine.setOnClickListener(this);
        binding.activityReadSettingSimpleTv.setOnClickListener(this);
        binding.activityReadSettingTransTv.setOnClickListener(this);
        binding.activityReadSettingVolumeLayout.setOnClickListener(this);
        // This button is the only caller of saveResultAndFinish, so the result extras are set only
        // when the screen is left this way.
        binding.readSettingActionBar.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveResultAndFinish();
            }
        });
    }

    /**
     * 加载音量键翻页的设置
     */
    public final void loadVolumeTurnPage() {
        volumeTurnPage = settingManager.isVolumeTurnPage();
        binding.activityReadSettingScVolume.setChecked(volumeTurnPage);
    }

    /**
     * 更新行间距选中状态
     */
    public final void updateLineHeightSelection(LineHeight lineHeight) {
        //点击的行间距
        if (lineHeight == LineHeight.LITTLE) {
            // Exactly one of the three buttons gets its checked background. For NONE no branch
            // runs, and the backgrounds stay as the layout set them.
            binding.activityReadSettingMiniLine.setBackgroundResource(R.drawable.bg_linehight_mini_checked);
            binding.activityReadSettingMediumLine.setBackgroundResource(R.drawable.bg_linehight_medium);
            binding.activityReadSettingBigLine.setBackgroundResource(R.drawable.bg_linehight_big);
        } else if (lineHeight == LineHeight.MIDDLE) {
            binding.activityReadSettingMediumLine.setBackgroundResource(R.drawable.bg_linehight_medium_checked);
            binding.activityReadSettingMiniLine.setBackgroundResource(R.drawable.bg_linehight_mini);
            binding.activityReadSettingBigLine.setBackgroundResource(R.drawable.bg_linehight_big);
        } else if (lineHeight == LineHeight.LARGE) {
            binding.activityReadSettingBigLine.setBackgroundResource(R.drawable.bg_linehight_big_checked);
            binding.activityReadSettingMiniLine.setBackgroundResource(R.drawable.bg_linehight_mini);
            binding.activityReadSettingMediumLine.setBackgroundResource(R.drawable.bg_linehight_medium);
        }
    }

    /**
     * 简化字
     */
    public final void selectSimpleConvert() {
        binding.activityReadSettingSimpleTv.setSelected(true);
        binding.activityReadSettingTransTv.setSelected(false);
        // Persisted right away, so the choice is kept even though the result Intent is built only
        // later.
        settingManager.setConvertType("simple");
        selectedConvertType = "simple";
    }

    /**
     * 繁体字
     */
    public final void selectTraditionalConvert() {
        binding.activityReadSettingSimpleTv.setSelected(false);
        binding.activityReadSettingTransTv.setSelected(true);
        settingManager.setConvertType("traditional");
        selectedConvertType = "traditional";
    }

    /**
     * 保存设置并退出
     */
    public final void saveResultAndFinish() {
        Intent intent = new Intent();
        // Example: the stored value is "simple" and the user taps traditional, so the extra
        // "convertType" is "traditional". Tapping back to simple before leaving makes the values
        // equal again, and no extra is sent.
        if (!initialConvertType.equals(selectedConvertType)) {
            intent.putExtra("convertType", selectedConvertType);
        }
        // NONE is never reported. Otherwise the value is sent only when it differs from the
        // snapshot: starting at MIDDLE, tapping LARGE and then MIDDLE sends no "lineHeight" extra.
        if (initialLineHeight != selectedLineHeight && selectedLineHeight != LineHeight.NONE) {
            intent.putExtra("lineHeight", selectedLineHeight.getValue());
        }
        // RESULT_OK is returned even when the Intent carries no extras at all.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        switch (v.getId()) {
            // Each line-height case redraws the selection, records the choice for the result and
            // persists it, in that order.
            case R.id.activity_read_setting_big_line:
                updateLineHeightSelection(LineHeight.LARGE);
                selectedLineHeight = LineHeight.LARGE;
                settingManager.setLineHeight(LineHeight.LARGE);
                break;

            case R.id.activity_read_setting_medium_line:
                updateLineHeightSelection(LineHeight.MIDDLE);
                selectedLineHeight = LineHeight.MIDDLE;
                settingManager.setLineHeight(LineHeight.MIDDLE);
                break;

            case R.id.activity_read_setting_mini_line:
                updateLineHeightSelection(LineHeight.LITTLE);
                selectedLineHeight = LineHeight.LITTLE;
                settingManager.setLineHeight(LineHeight.LITTLE);
                break;

            //选中简体
            case R.id.activity_read_setting_simple_tv:
                // Tapping the script that is already selected returns early and skips a redundant
                // store write.
                if (TextUtils.equals(selectedConvertType, "simple")) {
                    return;
                }
                selectSimpleConvert();
                break;

            //选中繁体
            case R.id.activity_read_setting_trans_tv:
                if (TextUtils.equals(selectedConvertType, "traditional")) {
                    return;
                }
                selectTraditionalConvert();
                break;

            //监听音量键开关
            case R.id.activity_read_setting_volume_layout:
            case R.id.activity_read_setting_sc_volume:
                // The switch's own checked state is overwritten with the toggled field. A click on
                // either the row or the switch therefore flips the setting exactly once.
                volumeTurnPage = !volumeTurnPage;
                binding.activityReadSettingScVolume.setChecked(volumeTurnPage);

                //保存值
                settingManager.setVolumeTurnPage(volumeTurnPage);
                break;

            default:
                // Any view id without a case throws, so a view newly registered with this listener
                // also needs a case here.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }
}
