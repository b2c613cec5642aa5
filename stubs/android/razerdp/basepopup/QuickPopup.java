// Stand-in for BasePopup 2.x's QuickPopup (library not served by Maven Central): a BasePopupWindow
// whose content is one layout with click handlers from a QuickPopupConfig.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * The layout id goes through a static field because the base constructor calls onCreateContentView
 * before this constructor's body runs.
 */
public class QuickPopup extends BasePopupWindow {

    private static int sPendingLayout;

    QuickPopup(Context context, int layoutId, QuickPopupConfig config) {
        super(remember(context, layoutId));
        setPopupGravity(config.gravity);
        for (Map.Entry<Integer, View.OnClickListener> e : config.clicks.entrySet()) {
            View v = getContentView().findViewById(e.getKey());
            if (v == null) {
                continue;
            }
            final View.OnClickListener l = e.getValue();
            final boolean dismiss = Boolean.TRUE.equals(config.dismissOnClick.get(e.getKey()));
            v.setOnClickListener(view -> {
                if (dismiss) {
                    dismiss();
                }
                if (l != null) {
                    l.onClick(view);
                }
            });
        }
    }

    private static Context remember(Context context, int layoutId) {
        sPendingLayout = layoutId;
        return context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(sPendingLayout);
    }
}
