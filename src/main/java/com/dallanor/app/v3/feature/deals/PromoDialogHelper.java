package com.dallanor.app.v3.feature.deals;

/**
 * The deals screen's view state, applied to the screen as it is set. The states are the search
 * screen's numbers: 1001 a search was started, 1002 nothing found, 1003 results loaded, 1007
 * waiting for the first results.
 */
public class PromoDialogHelper {

    private final SearchResultsCallbacks screen;
    private int viewState;

    public PromoDialogHelper(SearchResultsCallbacks screen) {
        this.screen = screen;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
        switch (viewState) {
            case 1001:
                screen.onFiltersApplied();
                break;
            case 1002:
                screen.showNoResults();
                break;
            case 1003:
                screen.showResults();
                break;
            case 1007:
                screen.onLoadingStarted();
                break;
            default:
                break;
        }
    }
}
