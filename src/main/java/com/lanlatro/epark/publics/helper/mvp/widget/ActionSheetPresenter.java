/*
 * Declares only the callback an action sheet uses to report, by index, which option the user
 * tapped.
 */
package com.lanlatro.epark.publics.helper.mvp.widget;

/**
 * The action sheet's side of a screen: who is told which option was tapped.
 */
public class ActionSheetPresenter {

    public interface ActionSheetListener {

        /**
         * position is the index of the tapped option in the sheet's list.
         */
        void onOptionSelected(int position);
    }
}
