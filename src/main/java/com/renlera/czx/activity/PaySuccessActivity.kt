package com.renlera.czx.activity

import android.os.Bundle
import android.widget.TextView

import com.renlera.czx.R
import com.renlera.czx.base.BaseActivity
import com.renlera.czx.comm.Constants

/**
 * 支付成功后的页面
 */
class PaySuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_success)
        findViewById<TextView>(R.id.btnAgain).setOnClickListener {
            // Sets the shared company from the goods just paid for before opening
            // CompanyHomeActivity, when the goods name one. This screen then closes.
            Constants.company = Constants.findGoodsItem.company ?: return@setOnClickListener
            goToActivity(CompanyHomeActivity::class.java)
            finish()
        }

        findViewById<TextView>(R.id.btnLine).setOnClickListener {
            var bundle = Bundle()
            // The total and deposit values are passed on exactly as received. Either one is null
            // if the launching intent lacked it.
            bundle.putString("total", intent.getStringExtra("total"))
            bundle.putString("deposit", intent.getStringExtra("deposit"))
            goToActivity(PayVoucherActivity::class.java, bundle)
            finish()
        }
    }

}
