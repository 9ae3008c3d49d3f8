/*
 * Finds data-binding classes by reflection instead of a fixed table. A layout id becomes its
 * resource name, the name becomes a class in this package's databinding subpackage, and a tag on
 * the root view must match before the binding is built. getLayoutId goes the other way, from a tag
 * back to an R.layout field. convertBrIdToString maps small ids to the names in BR_NAMES. The base
 * adapters library's mapper is declared as a dependency.
 */
package com.braleto.nlcloudlabel;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps a bound layout to its binding: layout/fragment_about_us to
 * databinding.FragmentAboutUsBindingImpl, checked against the root's "layout/<name>_0" tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indexed by id: 0 is "_all" and 3 is "user".
     */
    private static final String[] BR_NAMES = {"_all", "data", "onClickListener", "user"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Gives the bare entry name, for example "fragment_about_us".
        String name = view.getResources().getResourceEntryName(layoutId);
        Class<?> binding;
        try {
            binding = Class.forName(getClass().getPackage().getName() + ".databinding." + className(name) + "BindingImpl");
        } catch (ClassNotFoundException e) {
            // No binding class means this mapper has no binding for the layout, so null is
            // returned.
            return null;
        }
        // The binding is built only when the root is tagged, for example,
        // "layout/fragment_about_us_0". Any other tag, including null, throws.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        try {
            // The class must have a public constructor taking a DataBindingComponent and a View;
            // any reflection failure becomes an IllegalStateException.
            return (ViewDataBinding) binding.getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String className(String layout) {
        StringBuilder sb = new StringBuilder();
        // Each underscore-separated part gets an upper-case first letter, so "fragment_about_us"
        // becomes "FragmentAboutUs".
        for (String part : layout.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding here for a layout with several roots.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // Drops the 7-character "layout/" prefix and the last two characters, so
            // "layout/fragment_about_us_0" looks up the field fragment_about_us. A name with no
            // such field gives 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside the table give null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
