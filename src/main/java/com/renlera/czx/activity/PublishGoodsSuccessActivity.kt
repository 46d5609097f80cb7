/*
 * Offers follow-up actions once goods are published, each built from extras of the intent that
 * started this screen. Origin and target ids, names and addresses are copied into new bundles for
 * the line search, the trunk order and the truck search screens, and the share dialog builds its
 * link from the "id" extra. Int extras that are missing fall back to 0.
 */
package com.renlera.czx.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.renlera.czx.R
import com.renlera.czx.base.BaseActivity
import com.renlera.czx.model.DistCell
import com.renlera.czx.widget.ShareDialog

/**
 * 发布货源成功
 */
class PublishGoodsSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_goods_success)
        findViewById<TextView>(R.id.btnAgain).setOnClickListener { goToActivity(PublishGoodsActivity::class.java) }
        findViewById<TextView>(R.id.btnLine).setOnClickListener {
            val bundle = Bundle()
            // SearchLinesActivity gets origin and target under the same keys this screen was
            // given; absent ids become 0 and absent names null.
            bundle.putInt("originCityId", intent.getIntExtra("originCityId", 0))
            bundle.putString("originCityName", intent.getStringExtra("originCityName"))
            bundle.putInt("originProvinceId", intent.getIntExtra("originProvinceId", 0))

            bundle.putInt("targetCityId", intent.getIntExtra("targetCityId", 0))
            bundle.putString("targetCityName", intent.getStringExtra("targetCityName"))
            bundle.putInt("targetProvinceId", intent.getIntExtra("targetProvinceId", 0))
            goToActivity(SearchLinesActivity::class.java, bundle)
        }

        findViewById<TextView>(R.id.btnOrder).setOnClickListener {
            var bundle = Bundle()
            // The "id" extra is passed on under the key "intent_object", as 0 when absent.
            bundle.putInt("intent_object",intent.getIntExtra("id", 0))
            goToActivity(MyUseTrunkActivity::class.java, bundle)
        }


        findViewById<TextView>(R.id.btnCar).setOnClickListener {
            // Two DistCell entries, origin first and then target; ids are stored as strings, so an
            // absent id becomes "0".
            var city = ArrayList<DistCell>()
            var citys = DistCell()
            citys.provinceId = "" + intent.getIntExtra("originProvinceId", 0)
            citys.cityId = "" + intent.getIntExtra("originCityId", 0)
            citys.address = intent.getStringExtra("originAddress")

            var citye = DistCell()
            citye.provinceId = "" + intent.getIntExtra("targetProvinceId", 0)
            citye.cityId = "" + intent.getIntExtra("targetCityId", 0)
            citye.address = intent.getStringExtra("targetAddress")

            city.add(citys)
            city.add(citye)

            var bundle = Bundle()
            bundle.putParcelableArrayList("intent_object", city)
            goToActivity(FindTrunksActivity::class.java, bundle)
        }

        findViewById<Button>(R.id.btnShare).setOnClickListener {
            ShareDialog(this as Activity).title("货源详情")
                .content("货源详情").url("http://h5.app.example/cargo/" + intent.getIntExtra("id", 0)).show()
        }

        // Only closes this screen, while the other buttons start a new screen and leave this one
        // open beneath it.
        findViewById<Button>(R.id.returnHomeBt).setOnClickListener { finish() }
    }
}
