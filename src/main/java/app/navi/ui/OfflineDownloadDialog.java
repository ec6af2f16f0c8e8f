/*
 * Dialog that controls the offline map download for one city. updateState sets the title and the
 * two button labels from a numeric download state, and onClick turns button presses into pause,
 * resume or removal calls on the OfflineMapManager before dismissing. onClick acts on the state
 * and city stored by updateState, so updateState must run before the user can click.
 */
package app.navi.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.navi.R;

public final class OfflineDownloadDialog extends DownloadDialogBase implements View.OnClickListener {
    public String cityName;
    public View contentView;
    public OfflineMapManager mapManager;
    public TextView primaryButton;
    public TextView secondaryButton;
    public int state;
    public TextView statusView;
    public TextView titleView;

    public OfflineDownloadDialog(Context context, OfflineMapManager offlineMapManager) {
        super(context);
        this.mapManager = offlineMapManager;
    }

    /**
     * titleView and both buttons must already be assigned. Visibility 0 shows the primary button
     * and 8 removes it from the layout. For example, state 3 shows a primary "continue download"
     * and a secondary "cancel download"; state 4 hides the primary and relabels the secondary
     * "delete"; an unlisted state changes only the title.
     */
    public final void updateState(int state, String cityName) {
        this.titleView.setText(cityName);
        if (state == 0) {
            this.primaryButton.setText("暂停下载");
            this.primaryButton.setVisibility(0);
            this.secondaryButton.setText("取消下载");
        }
        if (state == 2) {
            this.primaryButton.setVisibility(8);
            this.secondaryButton.setText("取消下载");
        } else if (state == -1 || state == 101 || state == 102 || state == 103) {
            this.primaryButton.setText("继续下载");
            this.primaryButton.setVisibility(0);
        } else if (state == 3) {
            this.primaryButton.setVisibility(0);
            this.primaryButton.setText("继续下载");
            this.secondaryButton.setText("取消下载");
        } else if (state == 4) {
            this.secondaryButton.setText("删除");
            this.primaryButton.setVisibility(8);
        }
        this.state = state;
        this.cityName = cityName;
    }

    @Override
    public final void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.dimen.amap_navi_search_input_hint_text_size) {
                // Pauses in state 0 and resumes in states 3, -1 and 101 to 103; any other state
                // just dismisses. The stored state itself is not changed here.
                if (this.state == 0) {
                    this.primaryButton.setText("继续下载");
                    this.mapManager.pauseByName(this.cityName);
                } else if (this.state == 3 || this.state == -1 || this.state == 101 || this.state == 102 || this.state == 103) {
                    this.primaryButton.setText("暂停下载");
                    this.mapManager.downloadByCityName(this.cityName);
                }
                dismiss();
                return;
            }
            if (id == R.dimen.amap_navi_search_input_text_size) {
                // With an empty city name nothing is removed and the dialog stays open.
                if (!TextUtils.isEmpty(this.cityName)) {
                    this.mapManager.remove(this.cityName);
                    dismiss();
                }
            } else if (id == R.dimen.quickautonavi_padding_right) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
