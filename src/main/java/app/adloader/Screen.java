/*
 * Five screens, each with a route name, a visibility flag that starts false, an empty mutable list
 * of LoadSpecific entries and a default FactoryInfo. The fields are public and mutable, and each
 * constant exists once, so a change to one is seen everywhere it is used.
 */
package app.adloader;

import beans.FactoryInfo;
import beans.LoadSpecific;

import java.util.ArrayList;
import java.util.List;

public enum Screen {
    APPEARANCE("open", false, new ArrayList(), new FactoryInfo(null, null, 0, null, 15)),
    POPULAR("home", false, new ArrayList(), new FactoryInfo(null, null, 0, null, 15)),
    ACCIDENT("connect", false, new ArrayList(), new FactoryInfo(null, null, 0, null, 15)),
    PRODUCTION("result", false, new ArrayList(), new FactoryInfo(null, null, 0, null, 15)),
    TO_FACTORY("back", false, new ArrayList(), new FactoryInfo(null, null, 0, null, 15));

    public boolean visible;
    public FactoryInfo defaults;
    public List<LoadSpecific> entries;
    public String route;

    Screen(String str, boolean z, List list, FactoryInfo factoryInfo) {
        this.route = str;
        this.visible = z;
        this.entries = list;
        this.defaults = factoryInfo;
    }
}
