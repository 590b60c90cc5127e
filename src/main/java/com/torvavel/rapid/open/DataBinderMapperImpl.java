/*
 * Maps layout resource ids to the data binding classes that wrap their inflated views. A static
 * table turns each of seven layout ids into a local index from 1 to 7. getDataBinder switches on
 * that index, checks the root view's tag against "layout/<name>_0" and constructs the matching
 * binding. Layouts absent from the table give null, leaving them to other mappers such as the one
 * returned by collectDependencies.
 */
package com.torvavel.rapid.open;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageAdapterBindingImpl;
import app.ui.binding.ItemListBindingImpl;
import app.ui.binding.ProgressOverlayBindingImpl;
import app.ui.binding.ProgressRingBindingImpl;
import app.ui.binding.ResultCardBindingImpl;
import app.ui.binding.ShareTextBindingImpl;
import app.ui.binding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout is not in this table. The capacity of 7 matches the seven entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        layoutIds.put(R.layout.activity_list, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.activity_pules_on, 3);
        layoutIds.put(R.layout.activity_result, 4);
        layoutIds.put(R.layout.activity_setting, 5);
        layoutIds.put(R.layout.activity_wweb, 6);
        layoutIds.put(R.layout.item_list, 7);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The single dependency is the data binding library's base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_result gives 4, while any unlisted layout id gives 0 and
        // falls through to the final null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A missing tag is a hard error here rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Each case accepts only the one tag ending in "_0". Any other tag for a known
                    // layout throws IllegalArgumentException naming the layout and the tag
                    // received.
                    if ("layout/activity_list_0".equals(tag)) {
                        return new ImageAdapterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ProgressOverlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_pules_on_0".equals(tag)) {
                        return new ProgressRingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pules_on is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_result_0".equals(tag)) {
                        return new ResultCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ShareTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_wweb_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wweb is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/item_list_0".equals(tag)) {
                        return new ItemListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that are not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before the table is consulted.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. For a known layout a missing tag throws, and
            // every other path returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
