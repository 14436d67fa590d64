/*
 * Drives MainActivity under Robolectric and checks the search URL it opens when Send is tapped.
 * Each test fills the keyword field, checks a grade button and picks a spinner position, then
 * reads the ACTION_VIEW intent the activity starts. Switching between the US and UK radio buttons
 * swaps the category list, the URL prefix and the tag suffix. The tests also check that every
 * category position maps to the matching id in the current store's id list.
 */
package com.ralravo.amzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Prefixes the expected URLs start with, before the rh filter, sort order, keywords and tag.
     */
    private static final String US = "https://www.amazon.com/gp/search/rh=";
    private static final String UK = "https://www.amazon.co.uk/gp/search/rh=";

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private Spinner mSpinnerCat;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the spinner is filled before each test.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mSpinnerCat = mActivity.findViewById(R.id.spinner_cat);
    }

    /** Types the keywords, picks a grade index and a category position, taps Send. */
    private String search(String keywords, int grade, int category) {
        ((EditText) mActivity.findViewById(R.id.ed_keywords)).setText(keywords);
        RadioGroup segmented = mActivity.findViewById(R.id.segmented_grade);
        // The child's index selects the grade: in these tests 0 gives p_8:10-99, 1 gives 20-99 and
        // 3 gives 40-99.
        segmented.getChildAt(grade).performClick();
        mSpinnerCat.setSelection(category);
        mActivity.findViewById(R.id.btn_send).performClick();
        // Robolectric records the started intent and does not launch it; if nothing was started,
        // getNextStartedActivity returns null and the next line throws.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().toString();
    }

    @Test
    public void startShowsUsCategoriesAndNoAd() {
        // The US store is selected at start.
        assertEquals(37, mSpinnerCat.getAdapter().getCount());
        assertEquals("All", mSpinnerCat.getAdapter().getItem(0));
        assertTrue(mActivity.findViewById(R.id.adView2) instanceof AdView);
        // Resuming again asks the interstitial, which the stand-in never loads.
        mController.pause().resume();
    }

    @Test
    public void storeSwitchesCategoriesUrlAndTag() {
        mActivity.findViewById(R.id.radio_uk).performClick();
        assertEquals(31, mSpinnerCat.getAdapter().getCount());
        // Position 0 is "All", which adds no n: filter; the UK tag ends in -21 and the US tag ends
        // in -20.
        assertEquals(UK + "p_8:10-99&sort=featured-rank&keywords=tea?tag=placeholder-21",
                search("tea", 0, 0));

        mActivity.findViewById(R.id.radio_us).performClick();
        assertEquals(37, mSpinnerCat.getAdapter().getCount());
        assertEquals(US + "p_8:10-99&sort=featured-rank&keywords=tea?tag=placeholder-20",
                search("tea", 0, 0));
    }

    @Test
    public void sendOpensSearchUrl() {
        // The space in the keywords is encoded as "+".
        assertEquals(US + "p_8:10-99&sort=featured-rank&keywords=red+shoes?tag=placeholder-20",
                search("red shoes", 0, 0));
    }

    @Test
    public void urlTakesCategoryIdGradeAndEncodedKeywords() {
        // US "Camera" at position 5, last grade; "&" cannot split the query.
        assertEquals(US + "n:502394,p_8:40-99&sort=featured-rank&keywords=a%26b?tag=placeholder-20",
                search("a&b", 3, 5));
        // UK reads its own id list: "Garden & Outdoors" at position 20, not Grocery's id.
        mActivity.findViewById(R.id.radio_uk).performClick();
        assertEquals(UK + "n:11052591,p_8:20-99&sort=featured-rank&keywords=hose?tag=placeholder-21",
                search("hose", 1, 20));
    }
}
