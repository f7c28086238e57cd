/*
 * Builds the main screen: it reads a bundled JSON list of newspapers, sorts each entry into one of
 * eleven per-category lists, and shows them in a vertical list whose contents change when a label
 * in the horizontal category strip is tapped. The adapter keeps both the full list, which search
 * filters, and the visible list, which starts with a copy of the national entries. Ad consent is
 * gathered first, and the Mobile Ads SDK is started at most once per activity instance. Tapping a
 * newspaper shows an interstitial ad and opens WebActivity with that entry. Back must be pressed
 * twice within two seconds to exit.
 */
package com.mireno.newspaper;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mireno.newspaper.adapters.CategoryAdapter;
import com.mireno.newspaper.adapters.NewspaperAdapter;
import com.mireno.newspaper.models.Newspapers;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ItemClickListener{

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Holds every parsed entry whatever its category, including entries that match no category
     * case, so search can still reach those.
     */
    private List<Newspapers> allNewspapers;
//  newspapers per category
    private ArrayList<Newspapers> national = new ArrayList<>();
    private ArrayList<Newspapers> online = new ArrayList<>();
    private ArrayList<Newspapers> education = new ArrayList<>();
    private ArrayList<Newspapers> tv = new ArrayList<>();
    private ArrayList<Newspapers> local = new ArrayList<>();
    private ArrayList<Newspapers> international = new ArrayList<>();
    private ArrayList<Newspapers> radio = new ArrayList<>();
    private ArrayList<Newspapers> kolkata = new ArrayList<>();
    private ArrayList<Newspapers> magazine = new ArrayList<>();
    private ArrayList<Newspapers> job = new ArrayList<>();
    private ArrayList<Newspapers> english = new ArrayList<>();

//define
    private RecyclerView recview,category_recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<String> categoryList;
    private NewspaperAdapter adapter;
    private SearchView searchView;
    private TextView noresfound;
    /**
     * Time of the last back press in milliseconds. It starts at zero, so the first press always
     * shows the toast, because 0 + 2000 is far below the current time.
     */
    private long pressedTime;

    // Ad consent
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the consent callback and from
     * the direct check in initAdmobSDK.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private InterstitialAdHelper interstitialAdHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        initAdmobSDK();

        interstitialAdHelper = new InterstitialAdHelper(this, getString(R.string.admob_interstitial_ads_id), 5);


        // set shimmer effect
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

    // set category element
        categoryList = new ArrayList<>();
        // These labels must match the case labels in the category click listener below character
        // for character, or a tap on that label changes nothing. The strip receives them in the
        // order they are added here.
        categoryList.add("জাতীয়");
        categoryList.add("অনলাইন");
        categoryList.add("টিভি");
        categoryList.add("অন্তর্জাতীক");
        categoryList.add("ইংরেজী");
        categoryList.add("কলকাতা");
        categoryList.add("আঞ্চলিক");
        categoryList.add("শিক্ষা");
        categoryList.add("চাকরী");
        categoryList.add("রেডিও");
        categoryList.add("ম্যাগাজিন");


    // define
        recview = findViewById(R.id.recview);
        swipeRefreshLayout = findViewById(R.id.swipeRW);
        category_recyclerView = findViewById(R.id.category_recycleView);
        noresfound = findViewById(R.id.noresult);

      // set Recycle view
        recview.setLayoutManager(new LinearLayoutManager(this));
        recview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        category_recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        allNewspapers = new ArrayList<>();

        // parsing JSON files
        String jsonString = jsonDataFromAsset();
        // If any parse step throws, the stack trace is printed, and the adapter setup, the
        // category strip and the shimmer hiding below are all skipped.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("newspapers");
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject newspapersObject = jsonArray.getJSONObject(i);
                // getInt and getString throw JSONException when a key is missing. That ends the
                // whole loop, so entries after a bad one are not loaded either.
                int id = newspapersObject.getInt("id");
                String name = newspapersObject.getString("name");
                String category = newspapersObject.getString("category");
                String url = newspapersObject.getString("url");
                String imgUrl = newspapersObject.getString("imgUrl");

                // pass in arrayList
                Newspapers newspapers = new Newspapers(id,name,category,url,imgUrl);
                allNewspapers.add(newspapers);

                //selecting category
                switch (newspapers.getCategory())
                {
                    case "english":
                        english.add(newspapers);
                        break;
                    case "job" :
                        job.add(newspapers);
                        break;
                    case "magazine" :
                        magazine.add(newspapers);
                        break;
                    case "kolkata":
                        kolkata.add(newspapers);
                        break;
                    case "radio" :
                        radio.add(newspapers);
                        break;
                    case "international" :
                        international.add(newspapers);
                        break;
                    case "local" :
                        local.add(newspapers);
                        break;
                    case "tv" :
                        tv.add(newspapers);
                        break;
                    case "education":
                        education.add(newspapers);
                        break;
                    case "online" :
                        online.add(newspapers);
                        break;
                    case "national":
                        national.add(newspapers);
                        break;
                }
            }
        // set data in recycleView

        // call only national news
            List<Newspapers> nationalNews = new ArrayList<>();
            // The national entries are copied into a separate list for the starting view. Later
            // category taps pass the category fields themselves.
            nationalNews.addAll(national);
            // The adapter receives the full list, which the search looks through, as well as the
            // visible one, so the national newspapers show from the start.
            adapter = new NewspaperAdapter(this,allNewspapers,nationalNews,this);

            recview.setAdapter(adapter);

        // set category recycleView
            category_recyclerView.setAdapter(new CategoryAdapter(categoryList, new CategoryAdapter.CategoryClickListener() {
                @Override
                public void onCategogyClick(String category) {
                    // Maps the tapped label back to its list. An unknown label falls through every
                    // case and leaves the current list as it is.
                    switch (category)
                    {
                        case "জাতীয়" :
                            adapter.setNewList(national);
                            break;
                        case "অনলাইন" :
                            adapter.setNewList(online);
                            break;
                        case "শিক্ষা" :
                            adapter.setNewList(education);
                            break;
                        case "টিভি" :
                            adapter.setNewList(tv);
                            break;
                        case "আঞ্চলিক" :
                            adapter.setNewList(local);
                            break;
                        case "অন্তর্জাতীক" :
                            adapter.setNewList(international);
                            break;
                        case "রেডিও" :
                            adapter.setNewList(radio);
                            break;
                        case "কলকাতা" :
                            adapter.setNewList(kolkata);
                            break;
                        case "ম্যাগাজিন" :
                            adapter.setNewList(magazine);
                            break;
                        case "চাকরী" :
                            adapter.setNewList(job);
                            break;
                        case "ইংরেজী" :
                            adapter.setNewList(english);
                            break;
                    }


            }}));
            // The loading shimmer is hidden only once parsing and the adapter setup have
            // succeeded.
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Refreshing loads nothing new. It only redraws the adapter's current data and then clears
        // the spinner at once.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // rating
        final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .threshold(3)
                .session(3)
                .title("এপটি সম্পর্কে আপনার মূল্যবান অভিমত দিন")
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {

                    }
                }).build();
        // The dialog is built and shown on every onCreate, including when the activity is
        // recreated. The form listener leaves any submitted feedback unused.
        ratingDialog.show();


    }

    private String jsonDataFromAsset() {
        String json = null;
        try {
            // Reads the whole asset in one step: available() sizes the buffer, a single read fills
            // it, and the bytes are decoded as UTF-8. Any IOException makes the method return
            // null.
            InputStream inputStream = getAssets().open("all_newspaper.json");
            int size = inputStream.available();
             byte[] buffer = new byte[size];

             inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer,"UTF-8");
        } catch (IOException exception){
            exception.printStackTrace();
            return null;
        }
        return json;
    }
    // Ads Init
    private void initAdmobSDK(){


        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The consent flow may finish later through this callback. The direct check below covers
        // the case where consent from an earlier session already allows ads, so the SDK can start
        // without waiting.
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }
                });
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        ((MyApplication) getApplication())
                .showAdIfAvailable(
                        this,
                        new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                            }
                        });


    }
    private void initializeMobileAdsSdk(){
        // getAndSet returns the old value, so only the first caller sees false and goes on. If
        // both the consent callback and the direct check fire, the SDK and the ad load still start
        // once.
        if (isMobileAdsInitializeCalled.getAndSet(true)){
            return;
        }
        MobileAds.initialize(this);
       ((MyApplication)getApplication()).loadAd(this);

    }

    // menu bar and search
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.search_menu);
        searchView = (SearchView) menuItem.getActionView();
        // Binds the SearchView to this activity's searchable configuration from the SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        //listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and every text change both run the adapter's filter over its data.
                // Returning false leaves the SearchView free to do its own default handling as
                // well.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                //filter as you type
                adapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The checks below are separate if blocks, not else-if, and every id that matches none of
        // them still reaches the super call at the end.
        if (id == R.id.search_menu){
            return true;
        }

        if (id == R.id.favorits_list){
            startActivity(new Intent(MainActivity.this,FavouritesActivity.class));

        }

        if (id == R.id.contact){
            startActivity(new Intent(MainActivity.this, ContactUs.class));

        }
        if (id == R.id.privacy)
        {
            // Both web links open in whichever app handles ACTION_VIEW for the URL.
            String url = "http://www.newsreader.example/Privacy%20policy.html";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        if (id == R.id.more_apps)
        {
            String url = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(Newspapers newspapers) {
        // The ad is shown and navigation starts at the same time. Opening the page does not wait
        // for InterstitialAdClosed.
        interstitialAdHelper.show(new InterstitialAdHelper.Listener() {
            @Override
            public void InterstitialAdClosed() {

            }
        });
        goToWebActivity(newspapers);
    }
    private void goToWebActivity(Newspapers newspapers)
    {
        Intent intent = new Intent(MainActivity.this,WebActivity.class);
        // putExtra accepts this object only because Newspapers is Serializable or Parcelable. The
        // key "newspapers" is how the entry travels to WebActivity.
        intent.putExtra("newspapers",newspapers);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Exits only if the previous press came less than 2000 ms ago. For example, a press at
        // 10,000 ms after one at 9,000 ms exits, while a press at 12,500 ms only shows the toast
        // again. pressedTime is updated on every press, so each toast restarts the two-second
        // window.
        if (pressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
        } else {
            Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
        pressedTime = System.currentTimeMillis();
    }


}
