/*
 * Checks that PhotoAdapter and AnimatedPhotoAdapter cycle their two entries over many rows, each
 * row showing the entry's title and the image read from its path, and that the animated adapter
 * reuses a row passed back to it and animates that row's subtitle.
 */
package app.gallery.adapters;

import static loader.ImageLoaderTest.await;
import static loader.ImageLoaderTest.pngFile;
import static loader.ImageLoaderTest.width;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privevex.lighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoAdapterTest {

    @Test
    public void rowsWrapAroundAndShowTitleImageAndAnimatedSubtitle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = pngFile(activity).getPath();
        ArrayList<String> entries = new ArrayList<>(Arrays.asList("e1", "e2"));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(path, path));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("One", "Two"));
        ListView parent = new ListView(activity);

        PhotoAdapter photos = new PhotoAdapter(activity, entries, paths, titles);
        // Two entries still give 80 rows; row 3 falls on the second entry (3 mod 2 = 1), hence
        // "Two".
        assertEquals(80, photos.getCount());
        View row = photos.getView(3, null, parent);
        assertEquals("Two", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        ImageView image = row.findViewById(R.id.favIcon);
        // await and width come from ImageLoaderTest; 7 is the width they report for the pngFile
        // image in the row.
        assertEquals(7, width(await(image, image.getDrawable())));

        AnimatedPhotoAdapter animated = new AnimatedPhotoAdapter(activity, entries, paths, titles);
        View animatedRow = animated.getView(4, null, parent);
        // Passing row 4 back as the convert view for row 41 must return the same view, bound again
        // to the second entry (41 mod 2 = 1).
        assertSame(animatedRow, animated.getView(41, animatedRow, parent));
        assertEquals("Two", ((TextView) animatedRow.findViewById(R.id.titleText)).getText().toString());
        assertNotNull(animatedRow.findViewById(R.id.additionalText).getAnimation());
        image = animatedRow.findViewById(R.id.favIcon);
        assertEquals(7, width(await(image, image.getDrawable())));
    }
}
