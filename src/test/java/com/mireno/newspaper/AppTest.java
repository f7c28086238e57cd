/*
 * Drives the whole app under Robolectric the way a user would: it launches the launcher activity,
 * reads lists by binding their adapters, taps rows and menu items, and follows each started Intent
 * into the next activity. AsyncTask work is queued on a paused executor, so nothing on a
 * background thread runs until idle() drains it and then the main looper; the tests that save
 * favourites depend on that order. Ad behaviour is checked through lines logged under the Ads tag,
 * and the database singleton is closed and cleared after every test.
 */
package com.mireno.newspaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.mireno.newspaper.models.Favorites;
import com.mireno.newspaper.models.Newspapers;
import com.mireno.newspaper.room.DBHelpher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Id 21 with an empty logo address; it is saved repeatedly to show that one id gives one
     * favourite.
     */
    private static final Newspapers STAR = new Newspapers(21, "The Daily Star", "english", "https://www.thedailystar.net", "");
    /**
     * Holds every task submitted to it until runAll is called, so background work happens only
     * where a test asks for it.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void pauseBackground() {
        // AsyncTask now queues doInBackground on this executor, so a save is not finished until
        // idle() runs.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void closeDatabase() throws Exception {
        // One database a process: each test is a new process, with its own files.
        Field instance = DBHelpher.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DBHelpher) instance.get(null)).close();
        }
        // Cleared so the next test's getInstance builds a new database instead of returning a
        // closed one.
        instance.set(null, null);
    }

    private void idle() {
        // Background tasks run first, because their follow-ups, such as onPostExecute, are posted
        // to the main looper that is idled next.
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the app as Android does: the manifest's launcher activity, MyApplication first. */
    private MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the same intent the launcher would send, so MainActivity receives its real action
        // and category.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume before the queued work is
        // drained.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks that the app's own intent names the expected activity before that activity is
        // built from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Menu menu(Activity activity) {
        // Menu items live on the AppCompat action bar Toolbar, found by its id.
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private static Intent select(Activity activity, int itemId) {
        // Acts like a tap on the item, reaching the activity's onOptionsItemSelected; the activity
        // it starts, if any, is then taken from the shadow.
        menu(activity).performIdentifierAction(itemId, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row a list shows at that position, made and bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The adapter makes and binds the row directly, so it is found even if the RecyclerView
        // has not laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> texts(Activity activity, int listId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount(); i++) {
            View row = row(activity, listId, i);
            // Category rows are TextViews themselves; newspaper and favourite rows hold the name
            // in R.id.name.
            texts.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.name))).getText().toString());
        }
        return texts;
    }

    /** The search filters on a thread of its own, then shows its result on the main thread. */
    private static void search(MainActivity activity, String query, List<String> expected) throws Exception {
        ((SearchView) menu(activity).findItem(R.id.search_menu).getActionView()).setQuery(query, false);
        // Polls up to 100 times with 20 ms waits, about two seconds, idling the main looper each
        // time so publishResults can run.
        for (int i = 0; i < 100 && !expected.equals(texts(activity, R.id.recview)); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(expected, texts(activity, R.id.recview));
    }

    private static long logged(String start) {
        // Counts the lines logged under the Ads tag that begin with the given text.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    private void save(Newspapers newspapers) {
        WebActivity web = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("newspapers", newspapers), WebActivity.class);
        assertEquals("Save", menu(web).getItem(0).getTitle().toString());
        // The save item is the only item WebActivity adds, so it sits at index 0.
        menu(web).performIdentifierAction(menu(web).getItem(0).getItemId(), 0);
        // Runs the insert, then the toast posted after it.
        idle();
    }

    @Test
    public void startShowsTitleCategoriesAndNationalNewspapers() {
        MainActivity activity = start();
        List<String> labels = texts(activity, R.id.category_recycleView);
        List<String> rows = texts(activity, R.id.recview);
        System.out.println("Title: " + activity.getTitle() + "\nCategories: " + labels + "\nNewspapers: " + rows);
        assertEquals("বাংলা পত্রিকা", activity.getTitle().toString());
        assertEquals(Arrays.asList("জাতীয়", "অনলাইন", "টিভি", "অন্তর্জাতীক", "ইংরেজী", "কলকাতা", "আঞ্চলিক", "শিক্ষা",
                "চাকরী", "রেডিও", "ম্যাগাজিন"), labels);
        assertEquals(Arrays.asList("প্রথম আলো", "যুগান্তর"), rows);
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
    }

    @Test
    public void categoryLabelsShowTheirNewspapers() {
        MainActivity activity = start();
        // Index 4 is the fifth label, ইংরেজী, whose list must be exactly the two names asserted.
        row(activity, R.id.category_recycleView, 4).performClick();
        assertEquals(Arrays.asList("The Daily Star", "Dhaka Tribune"), texts(activity, R.id.recview));
        // Each label matches its case in MainActivity: together they show every newspaper.
        Set<String> shown = new HashSet<>();
        // All 11 labels are tapped in turn; the set drops duplicates, so 22 means 22 distinct
        // names.
        for (int i = 0; i < 11; i++) {
            row(activity, R.id.category_recycleView, i).performClick();
            shown.addAll(texts(activity, R.id.recview));
        }
        assertEquals(22, shown.size());
    }

    @Test
    public void searchFindsNamesInAllCategoriesAndEmptyQueryRestoresCategory() throws Exception {
        MainActivity activity = start();
        row(activity, R.id.category_recycleView, 2).performClick();
        // The third label's rows, kept to compare with what an empty query brings back.
        List<String> tv = texts(activity, R.id.recview);
        // An upper-case query still matches names outside the current category, since the filter
        // searches every newspaper.
        search(activity, "TRIBUNE", Arrays.asList("Bangla Tribune", "Dhaka Tribune"));
        search(activity, "", tv);
    }

    @Test
    public void pullToRefreshRedrawsAndStopsSpinner() throws Exception {
        MainActivity activity = start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRW);
        // A one-element array lets the observer, an inner class, record that a redraw happened.
        boolean[] redrawn = {false};
        ((RecyclerView) activity.findViewById(R.id.recview)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        // setRefreshing(true) only shows the spinner; the listener is fetched by reflection and
        // called directly to run the refresh.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh must notify the adapter and then hide the spinner.
        assertTrue(redrawn[0]);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void rowTapOpensWebActivityWithNewspaper() {
        MainActivity activity = start();
        // Row 1 of the first category; its intent must carry that newspaper to WebActivity.
        row(activity, R.id.recview, 1).performClick();
        WebActivity web = open(shadowOf(activity).getNextStartedActivity(), WebActivity.class);
        assertEquals("যুগান্তর", web.getTitle().toString());
        // WebActivity's content view is the WebView itself, so it is the first child of the
        // content frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.jugantor.com", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getWebViewClient());
    }

    @Test
    public void savingTwiceStoresOneFavourite() throws Exception {
        save(STAR);
        assertEquals("Saved to favourites", ShadowToast.getTextOfLatestToast());
        save(STAR);
        // The read goes through the paused executor, off the main thread; runAll below completes
        // the Future before get is called.
        Future<List<Favorites>> saved = background.submit(() -> DBHelpher.getInstance(RuntimeEnvironment.getApplication())
                .favoritesDao().getFavoritesData());
        background.runAll();
        // Two saves of id 21 leave one row, because insert replaces on conflict.
        assertEquals(1, saved.get().size());
        assertEquals("https://www.thedailystar.net", saved.get().get(0).getUrl());
    }

    @Test
    public void favouritesListsSavedOnesOrNoResult() {
        MainActivity activity = start();
        FavouritesActivity none = open(select(activity, R.id.favorits_list), FavouritesActivity.class);
        // Before any save the list is empty, and the noresult view shows.
        assertEquals(View.VISIBLE, none.findViewById(R.id.noresult).getVisibility());

        save(new Newspapers(1, "প্রথম আলো", "national", "https://www.prothomalo.com", ""));
        save(STAR);
        save(STAR);
        // A new FavouritesActivity is opened so that it reads the rows saved since the first one.
        FavouritesActivity favourites = open(select(activity, R.id.favorits_list), FavouritesActivity.class);
        assertEquals(View.GONE, favourites.findViewById(R.id.noresult).getVisibility());
        assertEquals(Arrays.asList("প্রথম আলো", "The Daily Star"), texts(favourites, R.id.favourites_recycler));
        // Tapping the second favourite must open WebActivity titled with its name.
        row(favourites, R.id.favourites_recycler, 1).performClick();
        assertEquals("The Daily Star", open(shadowOf(favourites).getNextStartedActivity(), WebActivity.class).getTitle().toString());
    }

    @Test
    public void menuOpensContactPrivacyAndMoreApps() {
        MainActivity activity = start();
        ContactUs contact = open(select(activity, R.id.contact), ContactUs.class);
        TextView details = (TextView) ((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0);
        // The contact text carries a link span whose first URL is a mailto address.
        assertEquals("mailto:contact@newsreader.example", details.getUrls()[0].getURL());

        Intent privacy = select(activity, R.id.privacy);
        // Privacy and more apps leave the app through ACTION_VIEW intents with these exact
        // addresses.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://www.newsreader.example/Privacy%20policy.html", privacy.getDataString());
        Intent moreApps = select(activity, R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER", moreApps.getDataString());
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The first back press only shows a toast and keeps the activity; the second finishes it.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogShowsOnThirdStartOnly() {
        start();
        start();
        // Two starts show no dialog and the third shows exactly one, a RatingDialog, so the count
        // carries across starts within one test.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void fifthRowTapShowsInterstitial() {
        MainActivity activity = start();
        for (int tap = 1; tap <= 5; tap++) {
            // Checked before each tap, so no interstitial may show on taps 1 to 4.
            assertEquals(0, logged("InterstitialAd shown"));
            row(activity, R.id.recview, 0).performClick();
            // Every tap still opens the newspaper, whether or not an ad shows.
            assertNotNull(shadowOf(activity).getNextStartedActivity());
            idle();
        }
        // After five taps, exactly one interstitial with this unit id has been shown.
        assertEquals(1, logged("InterstitialAd shown: ca-app-pub-3940256099942544/1033173712"));
        // An ad that fails to show still calls the listener.
        InterstitialAdHelper helper = new InterstitialAdHelper(activity, "unit", 1);
        idle();
        // Finishing the activity makes the ad fail to show; the listener must be called anyway.
        activity.finish();
        boolean[] closed = {false};
        helper.show(() -> closed[0] = true);
        idle();
        assertTrue(closed[0]);
    }

    @Test
    public void startGathersConsentStartsSdkOnceAndShowsLoadedAppOpenAd() {
        start();
        assertTrue(GoogleMobileAdsConsentManager.getInstance(RuntimeEnvironment.getApplication()).canRequestAds());
        // On the first start consent allows ads, the SDK starts once, and no app-open ad is shown
        // yet.
        assertEquals(1, logged("Mobile Ads SDK started"));
        assertEquals(0, logged("AppOpenAd shown"));
        // Consent now allows ads at once as well as in the callback: the SDK still starts once.
        start();
        assertEquals(2, logged("Mobile Ads SDK started"));
        assertEquals(1, logged("AppOpenAd shown"));
    }

    @Test
    public void appOpenAdShowsThenCallsListenerOrCallsItAtOnce() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        // Built but not set up, since showing the ad needs only an Activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        int[] completed = {0};
        application.showAdIfAvailable(activity, () -> completed[0]++);
        // With no ad loaded, showAdIfAvailable calls the listener before returning.
        assertEquals(1, completed[0]);

        application.loadAd(activity);
        idle();
        application.showAdIfAvailable(activity, () -> completed[0]++);
        // show logs at once but reports dismissal later on the main looper, so the count stays 1
        // until idle.
        assertEquals(1, logged("AppOpenAd shown: ca-app-pub-3940256099942544/9257395921"));
        assertEquals(1, completed[0]);
        idle();
        assertEquals(2, completed[0]);
        application.loadAd(activity);
        idle();
        activity.finish();
        // A finishing activity makes the show fail; MyApplication routes that failure to its
        // dismiss handler, which still calls the listener, bringing the count to 3.
        application.showAdIfAvailable(activity, () -> completed[0]++);
        idle();
        assertEquals(3, completed[0]);
    }
}
