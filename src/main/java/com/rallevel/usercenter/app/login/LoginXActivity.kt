/*
 * Runs a login screen that asks for a school, a username and a password. Tapping the school field
 * opens a school search screen for a result; the returned id is stored in the field's tag and the
 * name is shown as its text. Confirm sends all three values to a LoginPresenter, which is attached
 * in onCreate and detached in onDestroy. On success the app routes to the main screen and this one
 * finishes.
 */
package com.rallevel.usercenter.app.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.widget.Button
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.rallevel.usercenter.R
import com.seltavex.compentservice.bean.UserEntity
import com.seltavex.libraryframework.base.BaseActivity
import com.seltavex.libraryframework.mvp.PageType

class LoginXActivity : BaseActivity(),LoginContract.IView{
    /**
     * onActivityResult compares against this code, so only results from the school search fill the
     * school field.
     */
    private var requestCode = 0x1122
    private lateinit var userName:TextInputEditText
    private lateinit var password:TextInputEditText
    private lateinit var btnConfirm:Button
    private lateinit var filter_edit:EditText
    override fun initView() {
        filter_edit  = findViewById(R.id.filter_edit)
        filter_edit.setHint("请选择学校")
        filter_edit.isClickable = true
        userName = findViewById(R.id.text1)
        password = findViewById(R.id.text2)
        btnConfirm = findViewById(R.id.button3)
        filter_edit.setOnClickListener {
            ARouter.getInstance().build("/zjy/SearchSchoolActivity").navigation(this@LoginXActivity,requestCode)
        }
        btnConfirm.setOnClickListener {
            // The school id comes from the tag set in onActivityResult, not from typed text;
            // before any pick the tag is null, giving "" and an early return.
            val school = filter_edit.tag?.toString() ?: ""
            // Each blank check returns silently, and the presenter is called only when school,
            // password and name are all non-empty after trimming.
            if(school.isEmpty()) return@setOnClickListener
            val pwd = password.text.toString().trim()
            if(pwd.isEmpty()) return@setOnClickListener
            val name = userName.text.toString().trim()
            if(name.isEmpty()) return@setOnClickListener
            mPresenter.loginX(school,name,pwd)
        }
    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }

    override fun initTopView() {
        super.initTopView()
        mToolTitle.text = "登录"
    }

    private lateinit var mPresenter: LoginPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, whose findViewById calls and click handlers
        // depend on it.
        setContentView(R.layout.usercenter_activity_loagin_x)
        mPresenter = LoginPresenter()
        mPresenter.attachView(this)
        initTopView()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
    override fun setCurrentPage(type: PageType?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search or a missing Intent leaves the earlier school choice unchanged.
        if(resultCode == Activity.RESULT_OK && this.requestCode == requestCode && data != null){
            filter_edit.tag = data.getStringExtra("ykt_id")
            filter_edit.setText(data.getStringExtra("ykt_name"))
        }
    }
    override fun loginSuccess(userEntity: UserEntity?) {
        ARouter.getInstance().build("/main_app/MainActivity").navigation()
        finish()
    }

    override fun loginFail(userEntity: UserEntity?) {

    }

    override fun getLocalUserSuccess(userEntity: UserEntity?) {

    }

    override fun selectUsername(userEntity: UserEntity?) {

    }
}
