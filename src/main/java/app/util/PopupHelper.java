/*
 * Shows a popup window beside an anchor view through a shared singleton and dims the activity's
 * window while it is open. show wraps the supplied content view in a focusable PopupWindow. It
 * then asks calculateLocation for a position below the anchor, or above it when there is too
 * little room below. Finally it shifts that position left and displays the popup. The last window
 * shown is kept in a field so callers can reach it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {

    public   PopupWindow popupWindow;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile PopupHelper      instance;

    public static PopupHelper getInstance(){
        if(instance == null){
            synchronized (PopupHelper.class){
                if(instance == null) {
                    instance = new PopupHelper();
                }
            }
        }
        return instance;
    }

    public int[] calculateLocation(View anchor,View contentView) {

        int[] point = new int[2];

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = anchor.getHeight();
        int width = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        // Measuring with zero (UNSPECIFIED) specs gives the content's natural size before it is
        // attached.
        contentView.measure(0, 0);
        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();

        //剩余的高度
        int anchorBottomSpace = screenHeight - location[1] - height;
        // Example: a screen height of 1920 with an anchor top of 1700 and height 100 leaves 120
        // pixels below; a 300-pixel popup then goes above, at y = 1400.
        boolean isToUp = anchorBottomSpace < measuredHeight ? true : false;

        if (isToUp){
            // This x aligns the popup's right edge with the screen's right edge.
            point[0] =  width - measuredWidth;
            point[1] =  location[1] - measuredHeight;
        }else {
            point[0] =  width - measuredWidth + (int)ScreenUtils.dp2px(2);
            point[1] =  location[1] + height - (int)ScreenUtils.dp2px(1);
        }

        return point;

    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    /**
     * 在anchor旁显示弹窗
     */
    public void show(Activity activity, View anchor, int offsetX, PopupContentView popupContentView) {

        if (popupContentView == null) {
            throw new IllegalArgumentException("IPopupWindowContentView is null!");
        }

        View contentView = popupContentView.getContentView();

        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置阴影效果并响应touch事件
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha=0.6f;
        activity.getWindow().setAttributes(attributes);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setOnDismissListener(() -> {
            attributes.alpha = 1.0f;
            activity.getWindow().setAttributes(attributes);
        });
        //动画效果
        popupWindow.setAnimationStyle(2131689991);
        //显示窗口

        int[] location = calculateLocation(anchor, contentView);

        // Moves the popup a further 10dp plus offsetX pixels to the left.
        int newX = location[0] - (int) (ScreenUtils.dp2px(10) + offsetX);

        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, newX, location[1]);
    }

    public interface PopupContentView {
        View getContentView();
    }
}
