/*
 * Builds a product search link for the US or UK store site from the user's keywords, a chosen
 * category and a chosen grade, then opens it with whatever app handles web links, while also
 * showing a banner and an interstitial ad. onCreate wires everything once. showCategories fills
 * parallel name and ID lists and the spinner. fixStore lets the two store radios swap the spinner
 * list, base URL and tag together. getURL attaches the send handler, which reads all of that
 * shared state only when clicked, and the tag string in mRef doubles as the flag that picks which
 * ID list to index.
 */
package com.ralravo.amzone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class MainActivity extends Activity {

    /**
     * Store root that every search URL starts with; this US default matches the US name list the
     * spinner starts with, and the UK radio replaces it.
     */
    private String mBaseUrl = "https://www.amazon.com/";
    /**
     * Query string appended last to every URL; its exact value is also compared in the send
     * handler to choose the category ID list, so the strings set by the radio handlers and that
     * comparison must stay in step.
     */
    private String mRef = "?tag=placeholder-20";
    private EditText mKeywords;
    private Spinner mSpinnerCat;
    private SegmentedGroup mSegmentedGrade;
    private RadioButton mRadioUs;
    private RadioButton mRadioUk;
    private Button mBtnSend;
    private InterstitialAd mInterstitialAd;

    /**
     * Index of the checked segment in the grade group, turned into a lower bound of (index + 1) *
     * 10 in the URL.
     */
    private int mGrade;
    private int mCatPosition;

    /**
     * Name and ID lists are parallel: entries are added in pairs, so the spinner position of a
     * name is also the index of its ID, and index 0 is the All entry with an empty ID.
     */
    private ArrayList<String> mCategoriesNameUK;
    private ArrayList<String> mCategoriesIdUk;
    private ArrayList<String> mCategoriesName;
    private ArrayList<String> mCategoriesId;
    private SpinnerAdapter mSpinnerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // showCategories must run first because it creates the spinner and both list pairs that
        // the store radio handlers and the send handler read; those handlers only read state when
        // clicked.
        showCategories();
        fixStore();
        getURL();
        showPub();
    }

    /**
     * Loads the banner if the layout contains it, then creates the interstitial and starts loading
     * it; onResume shows it once loading has finished.
     */
    private void showPub() {
        // Look up the AdView as a resource and load a request.

        AdView adView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();


        if (adView2 != null) {

            adView2.loadAd(adRequest2);
        }

        // Interstitial  Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(adRequestInterstitial);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so mInterstitialAd already exists here; the ad shows
        // only if loading has finished by the time the activity resumes, for example on returning
        // from the opened link.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Binds the keyword field and attaches the send handler, which rebuilds the search URL from
     * the current grade, category, store and keywords on every click.
     */
    private void getURL() {

        mKeywords = findViewById(R.id.ed_keywords);

        mBtnSend = findViewById(R.id.btn_send);


        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // test to know which radio checked

                int radioButtonID = mSegmentedGrade.getCheckedRadioButtonId();
                View radioButton = findViewById(radioButtonID);
                // Position of the checked segment among the group's children; if no child matches,
                // indexOfChild gives -1 and the grade bound below becomes (−1 + 1) * 10 = 0.
                int idx = mSegmentedGrade.indexOfChild(radioButton);

                mGrade = idx;

                // get the selected category
                mCatPosition = mSpinnerCat.getSelectedItemPosition();

                String url = null;
                // URLEncoder turns spaces into + and escapes other reserved characters, so the
                // keywords red shoes become red+shoes; it declares UnsupportedEncodingException
                // for the charset name, which is caught below.
                try {
                    // The UK tag means the spinner holds the UK names, so the UK ID list is
                    // indexed; any other tag uses the US IDs.
                    if (mRef.equals("?tag=placeholder-21")) {
                        // get all categories

                        if (mSpinnerCat.getSelectedItemPosition() == 0) {
                            // sustitute the place holder of the rate and query
                            url = mBaseUrl
                                    + "gp/search/rh=p_8:"
                                    + ((mGrade + 1) * 10) + "-99&sort=featured-rank&keywords="
                                    + URLEncoder.encode(mKeywords.getText().toString(), "utf-8")

                                    + mRef;
                        } else {
                            // get selected category
                            // sustitute the place holder of category,rate,query ,ref tags

                            url = mBaseUrl
                                    + "gp/search/rh=n:"
                                    + mCategoriesIdUk.get(mSpinnerCat.getSelectedItemPosition()) + ",p_8:"
                                    + ((mGrade + 1) * 10) + "-99&sort=featured-rank&keywords="
                                    + URLEncoder.encode(mKeywords.getText().toString(), "utf-8")
                                    + mRef;
                        }

                    } else {
                        // Position 0 is All with an empty ID, so the n: category filter is left
                        // out; for example grade index 1 with keywords red shoes gives
                        // gp/search/rh=p_8:20-99&sort=featured-rank&keywords=red+shoes plus the
                        // tag, while a nonzero position inserts n:<ID>, before p_8.
                        if (mSpinnerCat.getSelectedItemPosition() == 0) {
                            // sustitute the place holder of the rate and query
                            url = mBaseUrl
                                    + "gp/search/rh=p_8:"
                                    + ((mGrade + 1) * 10) + "-99&sort=featured-rank&keywords="
                                    + URLEncoder.encode(mKeywords.getText().toString(), "utf-8")

                                    + mRef;
                        } else {

                            // get selected category
                            // sustitute the place holder of category,rate,query ,ref tags

                            url = mBaseUrl
                                    + "gp/search/rh=n:"
                                    + mCategoriesId.get(mSpinnerCat.getSelectedItemPosition()) + ",p_8:"
                                    + ((mGrade + 1) * 10) + "-99&sort=featured-rank&keywords="
                                    + URLEncoder.encode(mKeywords.getText().toString(), "utf-8")
                                    + mRef;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Writes the finished link to the log under the tag url.
                Log.e("url", url);

                // call amazon app or browser
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // An ACTION_VIEW intent on an https link lets the system pick a browser or another
                // app registered for that site's links.
                startActivity(browserIntent);
            }
        });

    }

    /**
     * Binds the grade group and the two store radios; each radio click swaps the spinner to that
     * store's name list and resets mBaseUrl and mRef together, which keeps the displayed names,
     * the ID list chosen in the send handler and the URL host consistent.
     */
    private void fixStore() {

        mSegmentedGrade = findViewById(R.id.segmented_grade);

        mRadioUs = findViewById(R.id.radio_us);

        // when radio changed to US
        mRadioUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // change categories
                mSpinnerAdapter = new SpinnerAdapter(MainActivity.this, R.layout.item_spinner, mCategoriesName);
                // A new adapter replaces the old list entirely, so the spinner position refers to
                // the list of the store now selected.
                mSpinnerCat.setAdapter(mSpinnerAdapter);
                mBaseUrl = "https://www.amazon.com/";
                mRef = "?tag=placeholder-20";

            }
        });

        mRadioUk = findViewById(R.id.radio_uk);
        // when radio changed to UK
        mRadioUk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // change categories
                mSpinnerAdapter = new SpinnerAdapter(MainActivity.this, R.layout.item_spinner, mCategoriesNameUK);
                mSpinnerCat.setAdapter(mSpinnerAdapter);
                mBaseUrl = "https://www.amazon.co.uk/";
                mRef = "?tag=placeholder-21";

            }
        });

    }

    /**
     * Fills both stores' name and ID lists and starts the spinner on the US names, matching the US
     * defaults of mBaseUrl and mRef.
     */
    private void showCategories() {

        mSpinnerCat = findViewById(R.id.spinner_cat);

        // fill the uk categories in array
        mCategoriesNameUK = new ArrayList<String>();
        mCategoriesIdUk = new ArrayList<String>();

        // Index 0 in each list is All with an empty ID; the send handler checks for position 0 and
        // never inserts this ID.
        mCategoriesNameUK.add("All");
        mCategoriesIdUk.add("");

        mCategoriesNameUK.add("Watches");
        mCategoriesIdUk.add("328228011");

        mCategoriesNameUK.add("VHS");
        mCategoriesIdUk.add("573398");

        mCategoriesNameUK.add("Toys & Games");
        mCategoriesIdUk.add("468292");

        mCategoriesNameUK.add("Stationary & Office Supplies");
        mCategoriesIdUk.add("192413031");

        mCategoriesNameUK.add("Sports & Outdoor");
        mCategoriesIdUk.add("318949011");

        mCategoriesNameUK.add("Software");
        mCategoriesIdUk.add("300435");

        mCategoriesNameUK.add("Shoes & Bags");
        mCategoriesIdUk.add("355005011");

        mCategoriesNameUK.add("Pet Supplies");
        mCategoriesIdUk.add("340840031");

        mCategoriesNameUK.add("PC & Video Games");
        mCategoriesIdUk.add("300703");

        mCategoriesNameUK.add("Musical Instruments & DJ");
        mCategoriesIdUk.add("340837031");

        mCategoriesNameUK.add("Music");
        mCategoriesIdUk.add("229816");

        mCategoriesNameUK.add("Luggage");
        mCategoriesIdUk.add("2454166031");

        mCategoriesNameUK.add("Lighting");
        mCategoriesIdUk.add("213077031");

        mCategoriesNameUK.add("Large Appliances");
        mCategoriesIdUk.add("908798031");

        mCategoriesNameUK.add("Kitchen & Home");
        mCategoriesIdUk.add("11052681");

        mCategoriesNameUK.add("Kindle Store");
        mCategoriesIdUk.add("341677031");

        mCategoriesNameUK.add("Jewellery");
        mCategoriesIdUk.add("193716031");

        mCategoriesNameUK.add("Health & Personal Care");
        mCategoriesIdUk.add("65801031");

        mCategoriesNameUK.add("Grocery");
        mCategoriesIdUk.add("340834031");

        mCategoriesNameUK.add("Garden & Outdoors");
        mCategoriesIdUk.add("11052591");

        mCategoriesNameUK.add("Film & TV");
        mCategoriesIdUk.add("283926");

        mCategoriesNameUK.add("Electronics & Photo");
        mCategoriesIdUk.add("560798");

        mCategoriesNameUK.add("DIY & Tools");
        mCategoriesIdUk.add("79903031");

        mCategoriesNameUK.add("Computers & Accessories");
        mCategoriesIdUk.add("340831031");

        mCategoriesNameUK.add("Clothing");
        mCategoriesIdUk.add("83450031");

        mCategoriesNameUK.add("Books");
        mCategoriesIdUk.add("266239");

        mCategoriesNameUK.add("Beauty");
        mCategoriesIdUk.add("117332031");

        mCategoriesNameUK.add("Baby");
        mCategoriesIdUk.add("59624031");

        mCategoriesNameUK.add("Automotive");
        mCategoriesIdUk.add("248877031");

        mCategoriesNameUK.add("Appstore for Android");
        mCategoriesIdUk.add("1661657031");


        // fill the US categories in array
        mCategoriesName = new ArrayList<String>();
        // US pairs use the same layout but differ in order and entries from the UK list, so one
        // spinner position means a different category in each store.
        mCategoriesId = new ArrayList<String>();
        mCategoriesName.add("All");
        mCategoriesId.add("");

        mCategoriesName.add("Women's Clothes");
        mCategoriesId.add("1040660");


        mCategoriesName.add("Men's Clothes");
        mCategoriesId.add("1040658");

        mCategoriesName.add("Girl's Clothes");
        mCategoriesId.add("1040664");


        mCategoriesName.add("Boy's Clothes");
        mCategoriesId.add("1040666");

        mCategoriesName.add("Camera");
        mCategoriesId.add("502394");

        mCategoriesName.add("Cell Phones");
        mCategoriesId.add("2335752011");

        mCategoriesName.add("Baby Products");
        mCategoriesId.add("165796011");

        mCategoriesName.add("Electronics");
        mCategoriesId.add("172282");

        mCategoriesName.add("Smart TVs");
        mCategoriesId.add("1266092011");

        mCategoriesName.add("Beauty");
        mCategoriesId.add("3760911");

        mCategoriesName.add("GPS & Navigators");
        mCategoriesId.add("172526");

        mCategoriesName.add("Music");
        mCategoriesId.add("5174");

        mCategoriesName.add("Health & Personal Care");
        mCategoriesId.add("3760901");

        mCategoriesName.add("Jewelery");
        mCategoriesId.add("3367581");


        mCategoriesName.add("Kitchen & Home");
        mCategoriesId.add("1055398");

        mCategoriesName.add("Movies & TV");
        mCategoriesId.add("2625373011");

        mCategoriesName.add("Musical instruments");
        mCategoriesId.add("11091801");

        mCategoriesName.add("Office Products");
        mCategoriesId.add("1064954");

        mCategoriesName.add("Watches");
        mCategoriesId.add("377110011");

        mCategoriesName.add("Pet Supplies");
        mCategoriesId.add("2619533011");

        mCategoriesName.add("Computers & Accessories");
        mCategoriesId.add("541966");

        mCategoriesName.add("Video Games");
        mCategoriesId.add("468642");

        mCategoriesName.add("Shoes");
        mCategoriesId.add("672123011");

        mCategoriesName.add("Software");
        mCategoriesId.add("229534");

        mCategoriesName.add("Sports & Outdoors");
        mCategoriesId.add("3375251");

        mCategoriesName.add("Tools & Home Improvement");
        mCategoriesId.add("228013");

        mCategoriesName.add("Toys & Games");
        mCategoriesId.add("165793011");

        mCategoriesName.add("Grocery & Gourmet Food");
        mCategoriesId.add("16310101");

        mCategoriesName.add("Books");
        mCategoriesId.add("283155");

        mCategoriesName.add("Apps for Android");
        mCategoriesId.add("2350149011");

        mCategoriesName.add("Automotive");
        mCategoriesId.add("15684181");


        mCategoriesName.add("Industrial & Scientific");
        mCategoriesId.add("16310091");

        mCategoriesName.add("Kindle Store");
        mCategoriesId.add("133140011");

        mCategoriesName.add("Arts, Crafts & Sewing");
        mCategoriesId.add("2617941011");

        mCategoriesName.add("Appliances");
        mCategoriesId.add("2619525011");


        mCategoriesName.add("Magazine Subscriptions");
        mCategoriesId.add("599858");

        // Start with the US names; the radio handlers later swap in a new adapter for the chosen
        // store.
        mSpinnerAdapter = new SpinnerAdapter(MainActivity.this, R.layout.item_spinner, mCategoriesName);
        mSpinnerCat.setAdapter(mSpinnerAdapter);
    }
}
