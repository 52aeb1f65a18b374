/*
 * Gives each view id a plain int constant copied from the generated id of the same name, so
 * screens can look their views up through one class.
 */
package com.fennetia.pin.hud;

/** The ids the screens look their views up by, each the R.id of the same name. */
public final class ViewIds {
    /**
     * Each value is only as current as the generated ids it is read from, so it must not be stored
     * outside the running app.
     */
    public static final int topBar = R.id.topBar;
    public static final int rv = R.id.rv;
    public static final int tpButton = R.id.tpButton;
    public static final int editButton = R.id.editButton;
    public static final int adContainer = R.id.adContainer;
    public static final int emptyView = R.id.emptyView;
    public static final int emptyStateView = R.id.emptyStateView;
    public static final int addButton = R.id.addButton;
    public static final int recyclerView = R.id.recyclerView;
    public static final int empty = R.id.empty;
    public static final int imageButton = R.id.imageButton;
    public static final int container = R.id.container;
    public static final int webView = R.id.webView;
    public static final int etWeb = R.id.etWeb;
}
