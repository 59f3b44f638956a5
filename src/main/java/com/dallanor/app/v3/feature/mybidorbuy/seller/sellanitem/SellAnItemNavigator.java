package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem;

/** What the sell form's drawer fragments ask of the form's screen. */
public interface SellAnItemNavigator {

    void openOptions();

    void closeOptionsDrawer();

    void openWarranty();

    void openGuarantee();

    /** The warranty or guarantee step is done. */
    void goToNextStep();

    void scrollToFirstImage();

    void refresh();

    void close();
}
