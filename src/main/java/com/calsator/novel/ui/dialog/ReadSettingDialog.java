/*
 * A bottom-anchored reading settings dialog that shows the stored reader preferences and pushes
 * each change to the PageLoader given through setCallback. onCreateView inflates the layout, then
 * loadSettings reads ReadSettingManager into fields, applySettings fills the views and builds both
 * adapters, and bindListeners attaches the handlers. That order matters because the handlers use
 * the adapters built by applySettings. applySettings already calls the loader, so setCallback must
 * come before the view is created. Brightness, auto brightness and line height are written back to
 * ReadSettingManager, while font size, colour and page mode go only to the loader.
 */
package com.calsator.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.novel.R;
import com.calsator.novel.base.BaseDialog;
import com.calsator.novel.databinding.DialogReadSettingBinding;
import com.calsator.novel.model.bean.ReadSettingColorBean;
import com.calsator.novel.model.bean.ReadSettingStyleBean;
import com.calsator.novel.model.local.ReadSettingManager;
import com.calsator.novel.ui.activity.ReadingSettingsActivity;
import com.calsator.novel.ui.adapter.ReadSettingColorAdapter;
import com.calsator.novel.ui.adapter.ReadSettingStyleAdapter;
import com.calsator.novel.ui.widget.page.LineHeight;
import com.calsator.novel.ui.widget.page.PageMode;
import com.calsator.novel.ui.widget.page.PageStyle;

import app.novel.core.util.BrightnessUtils;
import app.util.ScreenUtils;
import app.reader.page.PageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings, listeners and adapters are public fields, and the two adapters exist only after
 * applySettings has run.
 */
public class ReadSettingDialog extends BaseDialog implements View.OnClickListener {
    public DismissListener dismissListener;
    public PageLoader callback;
    public ReadSettingManager settingManager;
    /**
     * Set in loadSettings from ScreenUtils.sp2px(20f), truncated to int, and restored by the close
     * button.
     */
    public int defaultTextSize;
    public ReadSettingColorAdapter colorAdapter;
    public DialogReadSettingBinding binding;
    public ReadSettingStyleAdapter styleAdapter;

    /**
     * A snapshot of the stored settings taken by loadSettings; the handlers later read the views,
     * not these fields.
     */
    public boolean autoBrightness;
    public int brightness;
    public int textSize;
    public PageMode pageMode;
    public LineHeight lineHeight;
    public PageStyle pageStyle;


    public ReadSettingDialog() {
    }

    /**
     * Sizes the window once the dialog exists: a transparent background, dimmed content behind,
     * input-method style animation, bottom gravity, and full width taken from the activity's
     * display metrics with the height wrapping the content.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // matchWidth is a BaseDialog field and is cleared here; the width is set explicitly in
        // onActivityCreated instead.
        matchWidth = false;
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in bindListeners call this; any other id reaches the
        // default branch and throws.
        switch (v.getId()) {
            case R.id.decrease_button:
                decreaseTextSize();
                break;
            case R.id.increase_button:
                increaseTextSize();
                break;
            // The close button restores the default size rather than closing the dialog.
            case R.id.close_button:
                resetTextSize();
                break;
            case R.id.title_text:
                // The settings screen starts through the activity, so request code 1 returns to
                // the activity's onActivityResult; the dialog is dismissed even when there is no
                // activity.
                if (getActivity() != null) {
                    Intent settingIntent = new Intent(getActivity(), ReadingSettingsActivity.class);
                    getActivity().startActivityForResult(settingIntent, 1);
                }
                dismiss();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_read_setting, container, false);

        setupViews();
        loadSettings();
        applySettings();
        bindListeners();

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After the base handling, dismissal is forwarded to the optional listener; with no
        // listener set nothing more happens.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public final void setupViews() {

    }

    /**
     * 加载阅读设置
     */
    public final void loadSettings() {
        settingManager = ReadSettingManager.getInstance();
        autoBrightness = settingManager.isBrightnessAuto();
        brightness = settingManager.getBrightness();
        textSize = settingManager.getTextSize();
        pageMode = settingManager.getPageMode();
        lineHeight = settingManager.getLineHeight();
        pageStyle = settingManager.getPageStyle();
        // The buttons later step whatever value is shown by 6, while this default comes from a
        // screen conversion.
        defaultTextSize = (int) ScreenUtils.sp2px(20f);
    }

    // 应用阅读设置
    public final void applySettings() {
        binding.fontSizeText.setText(String.format("%d", textSize));
        binding.nightModeCheckBox.setChecked(autoBrightness);
        // setLineHeight is called for its side effects: it sends the stored spacing to the loader
        // and saves it again, so callback must already be set.
        setLineHeight(lineHeight);
        binding.brightnessSeekBar.setProgress(brightness);
        // setupColorList also builds the style list, so both adapters exist once this returns.
        setupColorList();
    }

    // 绑定事件
    public final void bindListeners() {
        binding.closeButton.setOnClickListener(this);
        binding.increaseButton.setOnClickListener(this);
        binding.decreaseButton.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);

        binding.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the bar while auto brightness is checked unchecks it, which fires the
                // checkbox listener and saves auto brightness as off. The new value is then
                // applied to the activity window and saved.
                if (binding.nightModeCheckBox.isChecked())
                    binding.nightModeCheckBox.setChecked(false);
                BrightnessUtils.setWindowBrightness(activity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //自动亮度的更改
        binding.nightModeCheckBox.setOnCheckedChangeListener((buttonView, isNightTheme) -> {
            // When checked, BRIGHTNESS_OVERRIDE_NONE hands window brightness back to the system
            // setting. When unchecked, the seek bar value is applied again. Either way the choice
            // is saved.
            if (isNightTheme) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                activity.getWindow().setAttributes(lp);
                binding.nightModeCheckBox.setTextColor(getResources().getColor(R.color.color_1d93e9));
            } else {
                BrightnessUtils.setWindowBrightness(activity, binding.brightnessSeekBar.getProgress());
                binding.nightModeCheckBox.setTextColor(getResources().getColor(R.color.color_8973E7));
            }
            ReadSettingManager.getInstance().setAutoBrightness(isNightTheme);
        });

        // Marks the tapped colour and then selects the PageStyle at the same index, so the colour
        // list order and PageStyle's declaration order are tied together.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            ((ReadSettingColorBean) colorAdapter.getItem(position)).checked = true;
            colorAdapter.checkItem(position);
            callback.setPageStyle(PageStyle.values()[position]);
        });

        // Clears every entry, checks the tapped one and picks PageMode.values()[position].
        // setupStyleList checks SIMULATION, COVER, SLIDE and NONE at indices 0 to 3, and both rely
        // on the same order.
        styleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReadSettingStyleBean settingStyleBean = styleAdapter.getItem(position);
            if (settingStyleBean != null) {
                uncheckAllStyles();
                settingStyleBean.setChecked(true);
                callback.setPageMode(PageMode.values()[position]);
                styleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the checked flag on each item so that only one stays selected; the caller refreshes
     * the list afterwards.
     */
    public final void uncheckAllStyles() {
        int size = styleAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            styleAdapter.getItem(i).setChecked(false);
        }
    }

    public void setCallback(PageLoader pageLoader) {
        callback = pageLoader;
    }

    /**
     * Reports the checkbox only while the dialog is showing; otherwise it returns false, even if
     * auto brightness is saved as on.
     */
    public boolean isAutoBrightnessOn() {
        if (!isShowing()) {
            return false;
        }
        return binding.nightModeCheckBox.isChecked();
    }

    /**
     * Sends the spacing value of LITTLE, MIDDLE or LARGE to the loader. Any other value sends
     * nothing but is still passed to setLineHeight.
     */
    public void setLineHeight(LineHeight lineHeight) {
        if (lineHeight == LineHeight.LITTLE) {
            callback.setLineSpacing(LineHeight.LITTLE.getValue());
        } else if (lineHeight == LineHeight.MIDDLE) {
            callback.setLineSpacing(LineHeight.MIDDLE.getValue());
        } else if (lineHeight == LineHeight.LARGE) {
            callback.setLineSpacing(LineHeight.LARGE.getValue());
        }
        settingManager.setLineHeight(lineHeight);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Steps down by 6 from the number shown, which must parse as an integer or valueOf throws. The
     * floor is 40: 52 becomes 46, 44 becomes 40, and 40 stays 40. A result below 0 leaves
     * everything unchanged.
     */
    public final void decreaseTextSize() {
        int curSize = Integer.valueOf(binding.fontSizeText.getText().toString());
        curSize -= 6;
        if (curSize < 0) {
            return;
        } else if (curSize < 40) {
            curSize = 40;
        }
        binding.fontSizeText.setText(String.format("%d", curSize));
        callback.setTextSize(curSize);
    }

    /**
     * Steps up by 6 with a cap of 94: 82 becomes 88, and both 88 and 92 become 94.
     */
    public final void increaseTextSize() {
        int curSize = Integer.valueOf(binding.fontSizeText.getText().toString());
        curSize += 6;
        if (curSize > 94) {
            curSize = 94;
        }
        binding.fontSizeText.setText(String.format("%d", curSize));
        callback.setTextSize(curSize);
    }

    /**
     * Puts back the default computed in loadSettings, which is not bound to the 40 to 94 range the
     * buttons keep.
     */
    public final void resetTextSize() {
        binding.fontSizeText.setText(String.format("%d", defaultTextSize));
        callback.setTextSize(defaultTextSize);
    }

    /**
     * 设置颜色
     */
    public final void setupColorList() {
        // Each call creates a new adapter, so the click handler is attached afterwards in
        // bindListeners. The list comes from ReadSettingColorAdapter.markChecked, given the stored
        // style's font colour.
        colorAdapter = new ReadSettingColorAdapter();
        binding.fontRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.fontRecyclerView.setAdapter(colorAdapter);
        List<ReadSettingColorBean> readSettingColorList = ReadSettingColorAdapter.markChecked(pageStyle.getFontColor());
        colorAdapter.replaceData(readSettingColorList);
        setupStyleList();
    }

    /**
     * 阅读方式
     */
    public final void setupStyleList() {
        // Four entries, all unchecked, are built from string resources in a fixed order.
        List<ReadSettingStyleBean> styleList = new ArrayList<>();
        ReadSettingStyleBean styleBean = new ReadSettingStyleBean(getResources().getString(R.string.setting_style_style1), false);
        styleList.add(styleBean);
        styleBean = new ReadSettingStyleBean(getResources().getString(R.string.setting_style_style2), false);
        styleList.add(styleBean);
        styleBean = new ReadSettingStyleBean(getResources().getString(R.string.setting_style_style3), false);
        styleList.add(styleBean);
        styleBean = new ReadSettingStyleBean(getResources().getString(R.string.setting_style_style4), false);
        styleList.add(styleBean);
        // Checks the entry for the stored page mode; any mode outside these four leaves none
        // checked.
        switch (pageMode) {
            case SIMULATION:
                styleList.get(0).setChecked(true);
                break;
            case COVER:
                styleList.get(1).setChecked(true);
                break;
            case SLIDE:
                styleList.get(2).setChecked(true);
                break;
            case NONE:
                styleList.get(3).setChecked(true);
                break;
        }
        styleAdapter = new ReadSettingStyleAdapter(R.layout.item_read_style, styleList);
        binding.themeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.themeRecyclerView.setAdapter(styleAdapter);
    }

    /**
     * Callback for the dialog's dismissal, set through setDismissListener.
     */
    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
