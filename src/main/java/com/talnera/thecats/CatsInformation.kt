/*
 * Detail screen for one breed, received as a parcelable Cats extra under "selected_cat". onCreate
 * first starts loading an interstitial ad. When the extra is present, it fills the action bar and
 * text views from the breed's fields, using "no data available" as the fallback, and turns the
 * numeric flags into yes/no. It then wires the Wikipedia and share buttons and starts an
 * asynchronous image request. The ad field is shared: the load callback writes it and the
 * Wikipedia click reads it, so the ad shows only if loading finished before the tap.
 */
package com.talnera.thecats

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.talnera.thecats.extensions.onResult
import com.talnera.thecats.extensions.toast
import com.talnera.thecats.models.Cats
import com.squareup.picasso.Picasso

class CatsInformation : AppCompatActivity() {

    /**
     * Null until onAdLoaded sets it, and reset to null on failure; the Wikipedia click shows the
     * ad only when this is non-null.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Log tag for the ad load callbacks.
     */
    private var TAG = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information)

        // The ad load is asynchronous, and the rest of onCreate does not wait for it.
        val adRequest = AdRequest.Builder().build()
        // The callbacks only update the field; nothing else reacts to load success or failure.
        InterstitialAd.load(this,getString(R.string.interstitial_ad_pub_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    mInterstitialAd = null
                }
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                }
            })

        // Built with the default service, which constructs a new Retrofit client through
        // ImageClient.
        val imagesRepository = ImagesRepository()

        // A null result skips the button listeners and the image request as well, not only the
        // text binding.
        intent.getParcelableExtra<Cats>("selected_cat")?.let {
            // The action bar can be null, hence the safe calls; a null temperament leaves an empty
            // subtitle.
            supportActionBar?.title = it.name ?: "Detailed information"
            supportActionBar?.subtitle = it.temperament ?: ""

            // The title view uses the bare fallback, with no label.
            findViewById<TextView>(R.id.tvBreedTitle).text = it.name ?: "no data available"
            findViewById<TextView>(R.id.tvTemperament).text = it.temperament ?: "no data available"
            // Each labelled line keeps its prefix and substitutes the fallback, so a null
            // description renders "Description: no data available".
            findViewById<TextView>(R.id.tvDescription).text = "Description: ${it.description ?: "no data available"}"
            findViewById<TextView>(R.id.tvOrigin).text = "Origin: ${it.origin ?: "no data available"}"
            findViewById<TextView>(R.id.tvLifeSpan).text = "Life span: ${it.life_span ?: "no data available"}"
            // weight is read without a safe call, so only its imperial and metric values can fall
            // back.
            findViewById<TextView>(R.id.tvWeightImperial).text = "Weight (pounds): ${it.weight.imperial ?: "no data available"}"
            findViewById<TextView>(R.id.tvWeightMetric).text = "Weight (kg): ${it.weight.metric ?: "no data available"}"
            findViewById<TextView>(R.id.tvAdaptability).text = "Adaptability: ${it.adaptability ?: "no data available"}"
            findViewById<TextView>(R.id.affection_level).text = "Affection level: ${it.affection_level ?: "no data available"}"
            findViewById<TextView>(R.id.child_friendly).text = "Child friendly: ${it.child_friendly ?: "no data available"}"
            findViewById<TextView>(R.id.dog_friendly).text = "Dog friendly: ${it.dog_friendly ?: "no data available"}"
            findViewById<TextView>(R.id.energy_level).text = "Energy level: ${it.energy_level ?: "no data available"}"
            findViewById<TextView>(R.id.grooming).text = "Grooming: ${it.grooming ?: "no data available"}"
            findViewById<TextView>(R.id.health_issues).text = "Health issues: ${it.health_issues ?: "no data available"}"
            findViewById<TextView>(R.id.intelligence).text = "Intelligence: ${it.intelligence ?: "no data available"}"
            findViewById<TextView>(R.id.shedding_level).text = "Shedding level: ${it.shedding_level ?: "no data available"}"
            findViewById<TextView>(R.id.social_needs).text = "Social needs: ${it.social_needs ?: "no data available"}"
            findViewById<TextView>(R.id.stranger_friendly).text = "Stranger friendly: ${it.stranger_friendly ?: "no data available"}"
            findViewById<TextView>(R.id.vocalisation).text = "Vocalisation: ${it.vocalisation ?: "no data available"}"

            // A missing value counts as "yes" in all of the flags below
            if ((it.experimental ?: "no data available") == 0) {
                // Only a value equal to 0 selects "no"; any other number, such as 1, shows "yes".
                findViewById<TextView>(R.id.experimental).text = "Experimental breed: no"
            } else {
                findViewById<TextView>(R.id.experimental).text = "Experimental breed: yes"
            }
            // Same rule with the branches in the opposite order: a nonzero or missing value prints
            // yes, and 0 prints no.
            if ((it.hairless ?: "yes") != 0) {
                findViewById<TextView>(R.id.hairless).text = "Hairless breed: yes"
            } else {
                findViewById<TextView>(R.id.hairless).text = "Hairless breed: no"
            }
            // natural, rare, suppressed_tail, short_legs and hypoallergenic all follow this same
            // 0-means-no pattern.
            if ((it.natural ?: "yes") != 0) {
                findViewById<TextView>(R.id.natural).text = "Natural breed: yes"
            } else {
                findViewById<TextView>(R.id.natural).text = "Natural breed: no"
            }
            if ((it.rare ?: "yes") != 0) {
                findViewById<TextView>(R.id.rare).text = "Rare breed: yes"
            } else {
                findViewById<TextView>(R.id.rare).text = "Rare breed: no"
            }
            if ((it.suppressed_tail ?: "yes") != 0) {
                findViewById<TextView>(R.id.suppressed_tail).text = "Has suppressed tail: yes"
            } else {
                findViewById<TextView>(R.id.suppressed_tail).text = "Has suppressed tail: no"
            }
            if ((it.short_legs ?: "yes") != 0) {
                findViewById<TextView>(R.id.short_legs).text = "Has short legs: yes"
            } else {
                findViewById<TextView>(R.id.short_legs).text = "Has short legs: no"
            }
            if ((it.hypoallergenic ?: "yes") != 0) {
                findViewById<TextView>(R.id.hypoallergenic).text = "Suitable for people with allergies: yes"
            } else {
                findViewById<TextView>(R.id.hypoallergenic).text = "Suitable for people with allergies: no"
            }
            // indoor and lap write to the tv-prefixed views, unlike the other flags.
            if ((it.indoor ?: "yes") != 0) {
                findViewById<TextView>(R.id.tvIndoor).text = "Suitable for living indoors: yes"
            } else {
                findViewById<TextView>(R.id.tvIndoor).text = "Suitable for living indoors: no"
            }
            if ((it.lap ?: "yes") != 0) {
                findViewById<TextView>(R.id.tvLap).text = "Loves being in lap: yes"
            } else {
                findViewById<TextView>(R.id.tvLap).text = "Loves being in lap: no"
            }

            // Captured into locals because inside the click listeners below, it refers to the
            // clicked View, not the breed.
            val breed = it.id
            val wikipediaLink = it.wikipedia_url

            // Showing the ad does not block, so the link intent is still started within the same
            // tap.
            findViewById<MaterialButton>(R.id.btnWiki).setOnClickListener {
                if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this)
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.")
                }

                // A breed without a link opens nothing.
                val wiki = Intent(Intent.ACTION_VIEW, Uri.parse(wikipediaLink ?: return@setOnClickListener))
                startActivity(wiki)
            }
            // Shares plain text that names the breed by its id, not its display name, through the
            // system chooser.
            findViewById<MaterialButton>(R.id.btnShare).setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // Subject and body share the same headline; the body adds the download line after
                // a newline.
                val shareBody = "Check out $breed on The Cats App!\nDownload the app for FREE at https://download.example/thecats"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Check out $breed on The Cats App!")
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // createChooser forces the picker even when a default share app is set.
                startActivity(Intent.createChooser(intent, "Share $breed via"))
            }

            // Only the first returned image is used. A null body or an empty list skips loading. On a
            // failed request, a toast points the user to the Wikipedia button instead.
            imagesRepository.getImages(it.id).onResult({ _, response ->
                response?.firstOrNull()?.let { catsImage ->
                    Picasso.get().load(catsImage.url)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.outlined_cat)
                        .into(findViewById<ImageView>(R.id.ivImage))
                }
            },{ _ ->
                toast("I'm having issues with displaying the image. Click on Learn more button to view it on Wikipedia.",true)
                })

        }
    }
}
