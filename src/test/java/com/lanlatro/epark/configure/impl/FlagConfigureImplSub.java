/*
 * Test override that gives an icon id for one key and 0, meaning fall through, for all other keys.
 * This includes null, since equals is called on the constant.
 */
package com.lanlatro.epark.configure.impl;

import com.lanlatro.epark.pub.yuanan.R;

/**
 * Override found by FlagConfigureImpl: one key of its own, 0 for the rest.
 */
public final class FlagConfigureImplSub implements FlagConfigure {

    @Override
    public int getIcon(String key) {
        return "ITEM_PAY_CCB".equals(key) ? R.mipmap.pub_payment_ic_zhaohang : 0;
    }
}
