/*
 * Drives the icve tab under Robolectric. It signs a student in against a reset store, builds
 * IcveActivity and takes the first fragment it shows. It waits until the profession grid's adapter
 * has rows, because the tab fills its views after setup. Only then does it read the banner count,
 * the on-screen order of headers and courses in the list, and the number of professions.
 */
package com.rallevel.app_icve;

import static com.rallevel.app_icve.IcveTestSupport.shown;
import static com.rallevel.app_icve.IcveTestSupport.signIn;
import static com.rallevel.app_icve.IcveTestSupport.texts;
import static com.rallevel.app_icve.IcveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.rallevel.app_icve.app.main.IcveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The icve tab (IcveActivity hosts the tab's IcveFragment): banner, home courses, professions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IcveTabTest {

    @Test
    public void tabShowsBannerHomeCoursesAndProfessions() {
        // signIn resets the store first, so every count and text asserted below comes from the
        // store's seeded data alone.
        signIn("stu1", "Student Li");
        IcveActivity activity = Robolectric.buildActivity(IcveActivity.class).setup().get();
        // shown returns the first fragment in the support fragment manager; the cast fails if
        // IcveActivity puts any other fragment first.
        IcveFragment tab = (IcveFragment) shown(activity);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        GridView professions = tab.getView().findViewById(R.id.gv_profession);
        // The grid serves as the load signal: the banner and the list are read only after the grid
        // has rows.
        waitFor(() -> professions.getAdapter().getCount() > 0);

        BGABanner banner = tab.getView().findViewById(R.id.banner_guide_content);
        assertEquals(3, banner.getItemCount());
        // texts idles the main looper and then collects visible TextView strings depth first, so
        // indexOf positions follow the order on screen.
        List<String> shown = texts(list);
        // 课程 then the index courses, 微课 then the micro courses; the profession header above.
        assertTrue(shown.toString(), shown.indexOf("课程") < shown.indexOf("Java程序设计"));
        assertTrue(shown.toString(), shown.indexOf("微课") < shown.indexOf("Python入门微课"));
        // Together with the two lines above, this fixes the order 课程, Java程序设计, 微课, Python入门微课.
        assertTrue(shown.toString(), shown.indexOf("Java程序设计") < shown.indexOf("微课"));
        assertTrue(shown.toString(), shown.contains("Example Polytechnic"));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("专业", "软件技术", "护理", "物流管理")));
        // This is the adapter's count, not the laid-out children, so a profession scrolled out of
        // view still counts.
        assertEquals(4, professions.getAdapter().getCount());
    }
}
