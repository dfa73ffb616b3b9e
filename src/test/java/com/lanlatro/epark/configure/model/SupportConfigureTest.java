/*
 * Robolectric tests of SupportConfigure. They cover visibility read from the shipped configure and
 * from JSON loaded in its place, and the rules for which parking services are supported and
 * opened. ConfigureManager is global, so every test ends by reloading the shipped configure. Each
 * test gets a fresh SupportConfigure, so service flags set in one test do not reach the next.
 */
package com.lanlatro.epark.configure.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.pub.yuanan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SupportConfigureTest {

    private final SupportConfigure support = new SupportConfigure();

    @After
    public void reloadShippedConfigure() {
        // Without this reload, JSON loaded here would stay in ConfigureManager for later tests in
        // the same run.
        ConfigureManager.init(RuntimeEnvironment.getApplication(), R.raw.configure);
    }

    /** Loads the given JSON through ConfigureManager.init, in place of the raw resource. */
    private static void load(final String json) {
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        // A Resources that shares the app's assets and configuration but whose openRawResource
        // returns the JSON for any id.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(),
                base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
            }
        };
        // R.raw.configure is passed only because init needs an id; the override ignores it.
        ConfigureManager.init(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        }, R.raw.configure);
    }

    @Test
    public void visibilityFollowsShippedConfigure() {
        // The expected values follow the shipped raw configure.
        assertTrue(support.isParkReserved());
        assertFalse(support.hasQuickRecharge());
        assertTrue(support.hasWallet());
        assertTrue(support.isSupportRecharge());
        assertTrue(support.isCoupon());
        assertFalse(support.isDiscount());
        assertTrue(support.hasBanner());
    }

    @Test
    public void visibilityChangesWithConfigure() {
        // Banner hidden, quick recharge shown in the shortcut list, discount shown in mine; no
        // other items.
        load("{\"home\":{\"list\":[{\"key\":\"ITEM_HOME_BANNER\",\"show\":false}],"
                + "\"shortcutList\":[{\"key\":\"ITEM_HOME_QUICK_RECHARGE\",\"show\":true}]},"
                + "\"mine\":{\"list\":[{\"key\":\"ITEM_MINE_DISCOUNT\",\"show\":true}]}}");
        // Items that are absent read as hidden. Recharge support is still expected to be true,
        // because quick recharge is shown, even though no wallet item exists.
        assertFalse(support.isParkReserved());
        assertTrue(support.hasQuickRecharge());
        assertFalse(support.hasWallet());
        assertTrue(support.isSupportRecharge());
        assertFalse(support.isCoupon());
        assertTrue(support.isDiscount());
        assertFalse(support.hasBanner());

        // Empty JSON leaves home and mine null, which must read as hidden rather than throw.
        load("{}");
        assertFalse(support.isParkReserved());
        assertFalse(support.isSupportRecharge());
        assertFalse(support.isDiscount());
        assertFalse(support.hasBanner());
    }

    @Test
    public void serviceCountsOnlyWhenSupportedAndOpened() {
        support.setSupportRoadParking(true);
        // Support alone is not enough; the service must also be opened.
        assertFalse(support.isSupportAndOpenRoadParking());
        support.setOpenRoadParking(true);
        assertTrue(support.isSupportAndOpenRoadParking());
        support.setOpenCharging(true);
        // Opening charging without supporting it still gives false.
        assertFalse(support.isSupportAndOpenCharging());
    }

    @Test
    public void noneOrSingleServiceRules() {
        // With nothing supported or opened, both rules hold.
        assertTrue(support.isNoSupportOrOnlySingle());
        assertTrue(support.isNoOpenOrOnlySingle());
        support.setSupportRoadParking(true);
        support.setSupportParkingLot(true);
        // Two supported services break the first rule. One opened service keeps the second rule,
        // and two opened services break it.
        assertFalse(support.isNoSupportOrOnlySingle());
        support.setOpenParkingLot(true);
        assertTrue(support.isNoOpenOrOnlySingle());
        support.setOpenRoadParking(true);
        assertFalse(support.isNoOpenOrOnlySingle());
    }
}
