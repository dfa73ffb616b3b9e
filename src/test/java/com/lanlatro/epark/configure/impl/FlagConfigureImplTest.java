/*
 * Robolectric tests of FlagConfigureImpl.getIcon. Every known key must map to a drawable that
 * loads, and unknown or null keys must give 0. The override in this package must win for its own
 * key, while its 0 falls through.
 */
package com.lanlatro.epark.configure.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.lanlatro.epark.pub.yuanan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlagConfigureImplTest {

    /**
     * Any key listed here without an icon fails the first test.
     */
    private static final String[] KEYS = {
            "TAB_MAIN_HOME", "TAB_MAIN_NEAR", "TAB_MAIN_SERVICE", "TAB_MAIN_MINE",
            "ITEM_HOME_PARK_ROAD", "ITEM_HOME_PARK_LOT", "ITEM_HOME_PARK_CHARGE",
            "ITEM_HOME_QUICK_RECHARGE", "ITEM_HOME_PARK_RECORD", "ITEM_HOME_PAYMENT_ARREARS",
            "ITEM_HOME_PAYMENT_OTHERS", "ITEM_HOME_PAYMENT_RECORD", "ITEM_HOME_ARREARS_RECORD",
            "ITEM_HOME_PARK_RESERVED", "ITEM_HOME_MONTH_CARD", "ITEM_HOME_MORROW_RESERVED",
            "ITEM_HOME_MERCHANT_SERVICES", "ITEM_HOME_CAR_SERVICES", "ITEM_MINE_WALLET",
            "ITEM_MINE_MONTH_CARD", "ITEM_MINE_COUPON", "ITEM_MINE_DISCOUNT", "ITEM_MINE_INTEGRAL",
            "ITEM_MINE_VIOLATION_INQUIRY", "ITEM_MINE_BIND_PLATES", "ITEM_MINE_INVOICE",
            "ITEM_MINE_INVOICE_APPLY", "ITEM_MINE_PARK_RECORD", "ITEM_MINE_RESERVED_RECORD",
            "ITEM_MINE_OFFLINE_MAP", "ITEM_MINE_OPERATION_GUID", "ITEM_MINE_FEEDBACK",
            "ITEM_MINE_ABOUT_US", "ITEM_MINE_SETTING", "ITEM_PAY_ALIPAY", "ITEM_PAY_WECHAT",
            "ITEM_PAY_CCB", "ITEM_PAY_ICBC", "ITEM_PAY_XACBANK", "ITEM_PAY_CMB"};

    private final FlagConfigureImpl icons = new FlagConfigureImpl();

    @Test
    public void everyKeyGivesAnIconThatLoads() {
        for (String key : KEYS) {
            int id = icons.getIcon(key);
            // The key is the assertion message, so a failure names the missing key.
            assertNotEquals(key, 0, id);
            // getDrawable throws for an id with no resource, so a stale id fails here too.
            assertNotNull(key, RuntimeEnvironment.getApplication().getDrawable(id));
        }
    }

    @Test
    public void unknownAndNullKeysGiveZero() {
        assertEquals(0, icons.getIcon("ITEM_UNKNOWN"));
        // Null must give 0 rather than throw.
        assertEquals(0, icons.getIcon(null));
    }

    @Test
    public void subOverridesItsKeyAndFallsThroughOnZero() {
        assertEquals(R.mipmap.pub_payment_ic_zhaohang, icons.getIcon("ITEM_PAY_CCB"));
        // The override returns 0 for this key, so the icon comes from FlagConfigureImpl's own
        // mapping.
        assertEquals(R.drawable.public_pay_xianyinhang_ic, icons.getIcon("ITEM_PAY_XACBANK"));
    }
}
