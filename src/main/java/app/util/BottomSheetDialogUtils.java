/*
 * Bottom-sheet dialogs that show a list and report the tapped position to a caller's
 * ItemSelectListener. Both list dialogs inflate a layout into a CustomBottomSheetDialog, attach a
 * RecyclerView adapter and dismiss the sheet after a child tap. The single-item list treats its
 * last row as a cancel row and does not report it; the share grid uses a separate cancel view. A
 * third method shows an invite-link dialog fragment that cannot be cancelled.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calsator.novel.R;
import com.calsator.novel.ui.adapter.SingleItemAdapter;
import com.calsator.novel.ui.adapter.my.SocialShareAdapter;
import com.calsator.novel.ui.dialog.CustomBottomSheetDialog;
import com.calsator.novel.ui.dialog.InviteLinkDialog;
import com.calsator.novel.ui.widget.recyclerview.GridSpacingItemDecoration;

import java.util.List;

public class BottomSheetDialogUtils {
    public static BottomSheetDialogUtils instance;

    /**
     * The shared instance is created on the first call and reused afterwards; it holds no state of
     * its own.
     */
    public static BottomSheetDialogUtils getInstance() {
        if (instance == null) {
            instance = new BottomSheetDialogUtils();
        }
        return instance;
    }

    /**
     * Every row uses R.layout.item_single_text. Taps arrive as child clicks, so the adapter's item
     * layout must register the clickable child view.
     */
    public <T> void showSingleItemDialog(final Context context, final List<T> dataList, final ItemSelectListener listener) {
        CustomBottomSheetDialog bottomSheetDialog = new CustomBottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.single_item, null);
        bottomSheetDialog.setContentView(contentView);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SingleItemAdapter itemAdapter = new SingleItemAdapter<T>(R.layout.item_single_text, dataList);
        recyclerView.setAdapter(itemAdapter);
        bottomSheetDialog.show();
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the last row only closes the sheet, so dataList's last entry acts as
                // the cancel row. With 3 items, taps on positions 0 and 1 reach the listener but
                // position 2 does not.
                if (position != itemAdapter.getItemCount() - 1) {
                    listener.onItemSelected(dataList, position);
                }
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * setCancelable(false) stops the back key and outside taps from closing this dialog, so it can
     * only be closed from inside it.
     */
    public void showInviteLinkDialog(FragmentActivity context, List<String> dataList) {
        InviteLinkDialog inviteLinkDialog = new InviteLinkDialog();
        inviteLinkDialog.replaceItems(dataList);
        inviteLinkDialog.setCancelable(false);
        inviteLinkDialog.showDialog(context.getSupportFragmentManager());
    }

    /**
     * The listener receives the whole list with the index, so it must look up the item itself.
     */
    public interface ItemSelectListener<T> {
        void onItemSelected(List<T> dataList, int position);
    }

    /**
     * 分享窗口
     */
    public <T> void showShareDialog(final Context context, final List<T> dataList, final BottomSheetDialogUtils.ItemSelectListener listener) {
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.social_share_list, null);
        //内容布局
        dialog.setContentView(contentView);
        //gridView
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.share_recycler);
        //分享取消
        TextView shareCancel = (TextView) dialog.findViewById(R.id.share_cancel);
        //列数4
        int cols = 4;
        //间距
        float width = ScreenUtils.getScreenWidth() / 720f;
        // Spacing scales with screen width against a 720 px base. On a 1080 px wide screen the
        // factor is 1.5, giving 9 px side spacing and 45 px bottom spacing.
        int leftOrRightSpacing = (int) (6 * width);
        int bottomSpacing = (int) (30 * width);
        Log.d("BottomSheetDialogUtils", "showShareCustomDialog leftOrRightSpacing is: " + leftOrRightSpacing);
        Log.d("BottomSheetDialogUtils", "showShareCustomDialog bottomSpacing is: " + bottomSpacing);

        recyclerView.setLayoutManager(new GridLayoutManager(context, cols));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(leftOrRightSpacing, bottomSpacing));

        // The list is passed as a raw List to fit the adapter's constructor.
        final BaseQuickAdapter shareAdapter = new SocialShareAdapter(R.layout.item_social_share, (List) dataList);
        recyclerView.setAdapter(shareAdapter);
        dialog.show();
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the single-item dialog, every position is reported, because cancelling is
                // done by the separate share_cancel view.
                listener.onItemSelected(dataList, position);
                dialog.dismiss();
            }
        });
        shareCancel.setOnClickListener(v -> dialog.dismiss());

    }
}
