/*
 * Checks the generated data-binding layer against the app's resources. Every layout in R.layout
 * that the mapper knows by its root tag is inflated through DataBindingUtil, and each public view
 * or nested binding field of the result must be set. A second test checks how the mapper picks a
 * binding for a root view or refuses it, and a third checks that a placeholder drawable loads with
 * a height. The activity built in setUp is the context every test inflates with.
 */
package com.albedor.scd.app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.DataBinderMapperImpl;
import com.swisscard.prod.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every layout of the app's mapper through DataBindingUtil and checks that its binding
 * finds each view it declares. The app's own application runs, since some views read the modules
 * it sets up (the transaction details read the transaction module's config).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test gives the inflater a real context; it is only created,
        // not started, which is enough for inflation.
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.Tpmw_AppTheme);
    }

    @Test
    public void everyMapperLayoutInflatesIntoItsBindingWithAllViews() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int layouts = 0;
        for (Field layoutField : R.layout.class.getFields()) {
            String name = layoutField.getName();
            int layoutId = layoutField.getInt(null);
            // Only layouts the mapper resolves back to the same id are checked. For an unknown tag
            // such as layout/scd_no_such_layout_0 the mapper answers 0, which matches no resource
            // id, so that layout is skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            layouts++;
            // Any throwable, assertion errors included, is recorded with the layout's name so one
            // broken layout does not hide the others, and all of them are reported together at the
            // end.
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId,
                    new FrameLayout(activity), false);
                assertNotNull(name + " has no binding", binding);
                // The root must carry the binding it was inflated with, since
                // DataBindingUtil.getBinding looks the binding up from the view.
                assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
                binding.executePendingBindings();
                // Walks the binding's class up to, but not including, ViewDataBinding, so fields
                // declared at each class level in between are checked.
                for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        boolean bound = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType());
                        if (bound && Modifier.isPublic(field.getModifiers())) {
                            assertNotNull(name + "." + field.getName(), field.get(binding));
                        }
                        // A binding's title field holds the layout's view whose id is title.
                        View title = binding.getRoot().findViewById(R.id.title);
                        if (field.getName().equals("title") && title != null) {
                            assertSame(name + ".title", title, field.get(binding));
                        }
                    }
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        // Pins the number of mapped layouts, so a layout added to or dropped from the mapper fails
        // here until the count is changed.
        assertEquals(112, layouts);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void aRootTagPicksItsBindingAndAWrongOneIsRefused() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View item = inflater.inflate(R.layout.scd_layout_list_progress_item, null, false);
        ViewDataBinding binding = DataBindingUtil.bind(item);
        assertTrue(binding instanceof ProgressBinding2);
        View other = inflater.inflate(R.layout.scd_layout_list_progress_item, null, false);
        try {
            // The view comes from the progress item layout but is asked for as the separator
            // layout, so its root tag does not match and the mapper refuses it with a message
            // naming that layout.
            new DataBinderMapperImpl().getDataBinder(null, other, R.layout.scd_layout_menu_tem_separator);
            fail("a wrong root tag was accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("scd_layout_menu_tem_separator"));
        }
        assertEquals(0, new DataBinderMapperImpl().getLayoutId("layout/scd_no_such_layout_0"));
    }

    @Test
    public void placeholderDrawableShows() {
        ImageView image = new ImageView(activity);
        Drawable shadow = ContextCompat.getDrawable(activity, R.drawable.scd_shadow_top);
        image.setImageDrawable(shadow);
        assertSame(shadow, image.getDrawable());
        assertTrue(shadow.getIntrinsicHeight() > 0);
    }
}
