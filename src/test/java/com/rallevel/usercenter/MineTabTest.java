package com.rallevel.usercenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallevel.usercenter.app.download.MyDownloadFragment;
import com.rallevel.usercenter.app.message.messagetype.MessageFragment;
import com.rallevel.usercenter.app.personal.PersonalInfoActivity;
import com.rallevel.usercenter.app.setting.SettingFragment;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;

/**
 * The Mine tab (UserCenterService.newMineFragment, shown by UserCenterActivity): the user's name,
 * avatar and message count, and an entry to each usercenter screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void showsTheUserAndOpensEachScreen() {
        Store store = Uc.store();
        Uc.signIn(store, "teacher");
        assertEquals("MineFragment", ServiceFactory.getInstance().getUserCenterService()
                .newMineFragment(null).getClass().getSimpleName());
        Activity tab = Uc.open(UserCenterActivity.class, new Intent(Uc.app(), UserCenterActivity.class));
        assertEquals("Teacher Wang", Uc.text(tab, R.id.tv_name));
        assertEquals("Standin Vocational College", Uc.text(tab, R.id.tv_school));
        // The test waits for the count to turn visible before reading its text, and waits for the
        // avatar to get a drawable, so slow loads do not fail these checks.
        StandIn.waitFor(() -> tab.findViewById(R.id.tv_message_count).getVisibility() == View.VISIBLE);
        assertEquals("1", Uc.text(tab, R.id.tv_message_count));
        StandIn.waitFor(() -> ((android.widget.ImageView) tab.findViewById(R.id.iv_avatar)).getDrawable() != null);

        // Rows are tapped one at a time, and each assertion reads the next start after its tap, so
        // every tap must stay paired with its check in this order.
        Uc.click(tab.findViewById(R.id.rl_personal));
        assertEquals(PersonalInfoActivity.class.getName(), Uc.nextStarted());
        Uc.click(tab.findViewById(R.id.rl_message));
        assertEquals(MessageFragment.class.getCanonicalName(), Uc.nextContainerFragment());
        Uc.click(tab.findViewById(R.id.rl_download));
        assertEquals(MyDownloadFragment.class.getCanonicalName(), Uc.nextContainerFragment());
        Uc.click(tab.findViewById(R.id.rl_setting));
        assertEquals(SettingFragment.class.getCanonicalName(), Uc.nextContainerFragment());
    }

    @Test
    public void theDownloadsRouteOpensMyDownloads() {
        Uc.store();
        // The ykt_fragment_id extra picks the page: "MyDownloadFragment" must land on the
        // downloads page, known by its toolbar title.
        Activity screen = Uc.open(UserCenterActivity.class, new Intent(Uc.app(), UserCenterActivity.class)
                .putExtra("ykt_fragment_id", "MyDownloadFragment"));
        assertEquals("我的下载", Uc.text(screen, R.id.toolbar_title));
    }
}
