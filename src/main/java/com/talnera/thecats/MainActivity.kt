/*
 * Shows a searchable list of cat breeds fetched once from CatsRepository, and opens
 * CatsInformation for a tapped breed. The full fetched list is kept in catsData, and the search
 * box always filters that copy into the adapter, so shortening or clearing the query widens the
 * results again. An interstitial ad is requested at start-up and shown from the About menu item
 * only if it has loaded by then.
 */
package com.talnera.thecats

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.textfield.TextInputLayout
import com.talnera.thecats.adapters.MainAdapter
import com.talnera.thecats.extensions.onResult
import com.talnera.thecats.extensions.start
import com.talnera.thecats.extensions.toast
import com.talnera.thecats.models.Cats

class MainActivity : AppCompatActivity() {

    private val repository = CatsRepository()
    private lateinit var catsAdapter: MainAdapter
    /**
     * Full, unfiltered result of the last successful fetch. It stays empty until the fetch
     * succeeds, so a search made before then shows nothing.
     */
    private var catsData: List<Cats> = emptyList()
    /**
     * Null until the load callback succeeds, and set back to null if loading fails. The About
     * action checks it before showing the ad.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var TAG = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that the window and the layout inflated below use
        // AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Toolbar setup
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.ic_logo_white)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val tilSearch: TextInputLayout = findViewById(R.id.tilSearch)
        tilSearch.editText?.addTextChangedListener(object : TextWatcher{

            //Dynamic search result
            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty()) {
                    catsAdapter.updateData(catsData)
                }

                // Matching ignores case, so the query "per" keeps a name such as "Persian".
                val searchedCats : List<Cats> = catsData.filter {
                    it.name?.contains(s.toString(), true)!!
                }

                catsAdapter.updateData(searchedCats)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {}
        })

        // catsAdapter is lateinit and is only assigned here, after the watcher is attached, so it
        // must exist before the first text change reaches afterTextChanged. Tapping a row passes
        // the tapped Cats model under the key "selected_cat".
        catsAdapter = MainAdapter(listOf()) { model: Cats, pos: Int ->
            start(CatsInformation::class, mapOf("selected_cat" to model))
        }

        val rvMain: RecyclerView = findViewById(R.id.rvMain)
        rvMain.layoutManager = LinearLayoutManager(this)
        rvMain.adapter = catsAdapter

        //Make a request to all cat breeds API and populate the main list
        repository.fetchAllBreeds().onResult({ _, result ->
            if (result != null) {
                // The list is stored before the adapter is updated, so later searches filter the
                // fetched data. A null result leaves both the old list and the screen unchanged.
                catsData = result

                catsAdapter.updateData(catsData)
                catsAdapter.notifyDataSetChanged()
            }
        }, {
            // A failed fetch only shows a toast, and catsData stays empty.
            toast("Something went wrong! Error: ${it.message}")
        })

        //Load interstitial ad on app startup
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(this, getString(R.string.interstitial_ad_pub_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.message)
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                mInterstitialAd = interstitialAd
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.about -> {
                // The ad is shown only if it is already loaded. In either case About starts right
                // after, so a missing ad never blocks navigation.
                mInterstitialAd?.let { interstitialAd ->
                    interstitialAd.show(this)
                } ?: run {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.")
                }
                startActivity(Intent(this, About::class.java))
                true
            }
            R.id.share -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "Check out The Cats app on Google Play!")
                    putExtra(Intent.EXTRA_TEXT, "Check out The Cats app on Google Play! \nDownload the app for FREE at https://go.catsapp.example/thecats")
                }
                // The chooser makes the user pick a target app each time instead of going to a
                // default handler.
                val shareIntent = Intent.createChooser(sendIntent, "Share The Cats app via")
                startActivity(shareIntent)
                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }
}
