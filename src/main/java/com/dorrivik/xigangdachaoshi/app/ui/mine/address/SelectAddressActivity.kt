/*
 * Lets the user pick a place on a map and returns it as an Address to the calling screen. Each
 * time the user stops moving the map, the center point is reverse-geocoded, and up to three nearby
 * addresses fill the list, with the first one preselected. Tapping a row selects that address and
 * moves the camera to it. The isMove flag makes the camera-idle event that follows such a move
 * skip the lookup. The confirm button finishes with RESULT_OK and the chosen Address under the
 * extra key "add".
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.address.adapter.MapChoiceRecyclerAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.address.listener.OnItemClickListener
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.SelectAddressViewModel
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivitySelectAddressBinding
import kotlinx.android.synthetic.main.activity_select_address.*

import java.io.IOException
import java.util.Locale

class SelectAddressActivity : BaseActivity<ActivitySelectAddressBinding, SelectAddressViewModel>(), OnMapReadyCallback  {
    var mMap: GoogleMap? = null
    /**
     * Shows the geocoded addresses. Each lookup replaces its contents, and it tracks which row is
     * checked.
     */
    var adapter=MapChoiceRecyclerAdapter(this)
    // Set before a camera move made by the app, so the next idle event skips the address lookup
    private var isMove = false
    private var lat = 0.toDouble()
    private var lon = 0.toDouble()
    /**
     * The address that confirm returns. It holds the first result of the latest lookup or the
     * tapped row, and it stays null until one of these happens.
     */
    private var selectModel: Address?=null


    override fun getLayoutId(): Int {
        return R.layout.activity_select_address
    }

    override fun getBaseViewModel(): SelectAddressViewModel {
        return SelectAddressViewModel()
    }

    override fun init() {
        initTitle("选择位置")
        tv_right.text = "确定"
        tv_right.visibility = View.VISIBLE
        tv_right.setOnClickListener {
            // Confirm does nothing until an address exists.
            selectModel?:return@setOnClickListener
            val bundle = Bundle()
            // The caller reads the result under this key, which works because Address is
            // Parcelable.
            bundle.putParcelable("add", selectModel)
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
        MapsInitializer.initialize(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later through onMapReady, so camera setup and the idle listener live
        // there, not here.
        mapFragment.getMapAsync(this)

        recycler_view.layoutManager=LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recycler_view.adapter=adapter
        adapter.setOnItemClickListener(object : OnItemClickListener<Address> {
            override fun onItemClick(v: View?, position: Int, model: Address) {
                selectModel=model
                adapter.setCheckposition(position, true)
                // The camera moves to the tapped address. Because the flag is set, the following
                // idle event keeps the list and this selection instead of running a new lookup.
                MoveCarmeToAddress(model)
            }
        })

    }


    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        mMap?.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                if (isMove) {
                    isMove = false
                    return
                }
                // The listener is registered on mMap itself, so mMap is set whenever this runs.
                val cameraPosition = mMap!!.cameraPosition
                lat = cameraPosition.target.latitude
                lon = cameraPosition.target.longitude
                getNearAddresInfo(cameraPosition)
            }
        })


        // Positions the map at startup. The idle event after this move runs the first lookup and
        // fills the list.
        getLocation()
    }

    private fun MoveCarmeToAddress(item: Address?) {
        if (item != null && mMap != null) {
            isMove = true
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(item.latitude, item.longitude), 15f))
        }
    }

    private fun getLocation() {
        // Saved coordinates are used only when both "lat" and "lng" are non-empty. Otherwise the
        // map falls back to StaticUtil. A stored value that is not a number makes Double.valueOf
        // throw.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getSharePreStr(this, "lat")) && !TextUtils.isEmpty(SharedPreferencesUtil.getSharePreStr(this, "lng"))) {
            if (mMap != null) {
                val lat = java.lang.Double.valueOf(SharedPreferencesUtil.getSharePreStr(this, "lat")!!)
                val lon = java.lang.Double.valueOf(SharedPreferencesUtil.getSharePreStr(this, "lng")!!)
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), 15f))
            }

            return
        }
        if (mMap != null) {
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(StaticUtil.lat,
                    StaticUtil.lng), 15f))
        }

    }


    /**
     * Reverse-geocodes the camera target. On success it resets the checked row to 0, replaces the
     * list, and selects the first result.
     */
    fun getNearAddresInfo(cameraPosition: CameraPosition?) {
        if (cameraPosition == null) {
            return
        }
        val mGeocoder = Geocoder(this, Locale.getDefault())
        // Without network or a geocoder service the lookup fails; the list stays as it was.
        val addressList = try {
            // Asks for at most 3 results for this point.
            mGeocoder.getFromLocation(cameraPosition.target.latitude, cameraPosition.target.longitude,
                3)
        } catch (e: IOException) {
            return
        }

        // With no results, the previous list and selection stay in place.
        if (addressList == null || addressList.size == 0) {
            return
        }
        adapter.setCheckposition(0, false)
        adapter.refresh(addressList as ArrayList<Address>)

        selectModel=addressList.get(0)
    }


}
