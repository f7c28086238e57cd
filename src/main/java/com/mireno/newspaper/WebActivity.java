/*
 * Reads a Newspapers object from the launching Intent, titles the screen with its name and loads
 * its url into a WebView built in code. The same object is kept in a field and, when the menu item
 * is chosen, copied into a Favorites row. The insert runs on an AsyncTask's background thread, and
 * the confirmation toast is shown on the main thread after it finishes.
 */
package com.mireno.newspaper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mireno.newspaper.models.Favorites;
import com.mireno.newspaper.models.Newspapers;
import com.mireno.newspaper.room.DBHelpher;

/**
 * Opens the newspaper of the "newspapers" extra in a WebView; its menu item saves it as a favourite.
 */
public class WebActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by onOptionsItemSelected, so saving relies on onCreate having run
     * first.
     */
    private Newspapers newspapers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newspapers = (Newspapers) getIntent().getSerializableExtra("newspapers");
        setTitle(newspapers.getName());
        WebView webView = new WebView(this);
        // Links open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(newspapers.getUrl());
        setContentView(webView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favorites takes imgUrl before url, the reverse of the Newspapers constructor's order, so
        // the arguments are swapped here on purpose.
        Favorites favorite = new Favorites(newspapers.getId(), newspapers.getName(), newspapers.getCategory(),
                newspapers.getImgUrl(), newspapers.getUrl());
        class SaveFavourite extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Room's database work runs here, off the main thread; onPostExecute follows only
                // after insert has returned.
                DBHelpher.getInstance(getApplicationContext()).favoritesDao().insert(favorite);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                Toast.makeText(WebActivity.this, R.string.saved, Toast.LENGTH_SHORT).show();
            }
        }
        new SaveFavourite().execute();
        return true;
    }
}
