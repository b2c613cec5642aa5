/*
 * Shows the user's profile, lets them edit email, phone, QQ, sex and birthday, and changes the
 * avatar by uploading a photo picked from the system gallery. PersonalInfoPresenter loads and
 * saves the profile, and OssUploadPresenter uploads the image; both report back through this
 * activity's view callbacks. Setting the page type to loading starts getUserInfo. Its result fills
 * the views, copies fields into GlobalVariables and posts "ykt_update_user_info" on EventBus.
 * During an upload a progress dialog is shown. On success the url goes to the server and the
 * profile is redrawn from mUserEntity, and an upload error or onDestroy closes the dialog.
 */
package com.rallevel.usercenter.app.personal

import android.content.Intent
import android.os.Bundle

import com.google.gson.JsonObject
import com.prinono.widget.dialog.SweetAlertDialog
import com.squareup.picasso.Picasso
import com.rallevel.usercenter.R
import com.rallevel.usercenter.app.pwdregister.bindphone.BindPhoneFragment
import com.rallevel.usercenter.utils.SpannerDatePickDialogUtil
import com.seltavex.compentservice.bean.BeanBase
import com.seltavex.compentservice.bean.UserEntity
import com.seltavex.compentservice.constant.sp.GlobalVariables
import com.seltavex.compentservice.upload.BeanDocBase
import com.seltavex.compentservice.upload.BeanUploadedValue
import com.seltavex.compentservice.upload.OssUploadContract
import com.seltavex.compentservice.upload.OssUploadPresenter
import com.seltavex.compentservice.utils.DateTimeFormatUtil
import com.seltavex.compentservice.utils.GetPhotoBySys
import com.seltavex.compentservice.utils.StringUtils
import com.seltavex.libraryframework.bus.event.MessageEvent
import com.seltavex.libraryframework.mvp.BaseMvpActivity
import com.seltavex.libraryframework.mvp.PageType
import com.seltavex.libraryframework.utils.StringCheckUtil

import de.greenrobot.event.EventBus

import java.io.File

import kotlinx.android.synthetic.main.usercenter_fragment_personal_info.*

import org.json.JSONException

class PersonalInfoActivity : BaseMvpActivity<PersonalInfoPresenter>(), PersonalInfoContract.IView, OssUploadContract.IView {

    /**
     * mUploadPresenter must be set here before initView runs, because initView dereferences it
     * with !!.
     */
    override fun initPresenter() {
        mUploadPresenter = OssUploadPresenter()
        mPresenter = PersonalInfoPresenter()
    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }

    override fun setCurrentPage(type: PageType?) {
        // Only loading is handled, so any other page type, or null, does nothing.
        when (type) {
            PageType.loading -> {
                mPresenter.getUserInfo()
            }
        }
    }

    /**
     * Holds the last loaded profile. It stays null until getUserInfoSuccess runs, and until then
     * an avatar upload leaves the local display unchanged.
     */
    private var mUserEntity: UserEntity? = null

    override fun getUserInfoSuccess(userEntity: UserEntity) {
        mUserEntity = userEntity
        //头像
        Picasso.with(this).load(userEntity.avatorUrl).error(R.drawable.defult_avatar).placeholder(R.drawable.defult_avatar).into(iv_avator)

        tv_username.text = userEntity.displayName
        tv_user_id.text = userEntity.userName
        // Index 0 is chosen only when sex equals "男"; any other value, null included, selects
        // index 1.
        sp_user_sex.setSelection(if ("男" == userEntity.sex) 0 else 1, true)
        tv_birth.text = userEntity.birthday
        tv_phone.text = userEntity.mobile
        tv_email.setText(userEntity.email)
        tv_qq.setText(userEntity.qq)
        tv_school.text = userEntity.schoolName
        // Role 1 gets the first label and every other role gets the second; employeeNumber fills
        // the field either way.
        if (GlobalVariables.getRole() == 1) {
            tv_school_number.text = "学号"
        } else {
            tv_school_number.text = "工号"
        }
        tv_real_school_number.text = userEntity.employeeNumber


        // Copies the shown fields into GlobalVariables for other code that reads them; sex and
        // employeeNumber are not copied.
        GlobalVariables.setUserAvatar(userEntity.avatorUrl)
        GlobalVariables.setDisplayName(userEntity.displayName)
        GlobalVariables.setUserName(userEntity.userName)
        GlobalVariables.setBirth(userEntity.birthday)
        GlobalVariables.setPhone(userEntity.mobile)
        GlobalVariables.setEmail(userEntity.email)
        GlobalVariables.setQQ(userEntity.qq)
        GlobalVariables.setSchoolName(userEntity.schoolName)

        // The event carries only its key and no obj. It is posted again after every successful
        // avatar upload, because uploadSuccess calls this method.
        val code = MessageEvent()
        code.key = "ykt_update_user_info"
        EventBus.getDefault().post(code)
    }

    override fun editUserInfoSuccess(beanBase: BeanBase) {
        showMessage(beanBase.msg)
    }

    // The phone binding opened from rl_phone posts the newly bound number under "ykt_user_phone".
    override fun onEventMainThread(event: MessageEvent) {
        super.onEventMainThread(event)
        // The cast expects a String in obj; any other type throws ClassCastException.
        if ("ykt_user_phone" == event.key) {
            tv_phone.text = event.obj as String
        }
    }

    override fun uploading(progress: Int) {

    }

    override fun initTopView() {
        super.initTopView()
        mToolTitle.text = "我的信息"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usercenter_fragment_personal_info)
        initTopView()
        initView()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun initView() {
        // Binds this activity as the upload view; onDestroy unbinds it with dropView.
        mUploadPresenter!!.takeView(this)
        mUploadPresenter!!.setContext(this)

        btn_confirm.setOnClickListener {
            submit()
        }
        rl_birth.setOnClickListener {
            // The picker writes the chosen date into tv_birth, which submit later sends as
            // Birthday.
            SpannerDatePickDialogUtil(this@PersonalInfoActivity, DateTimeFormatUtil.currentDateTime("yyyy年MM月dd日 HH:mm")).dateTimePicKDialog(tv_birth, 0)
        }

        rl_phone.setOnClickListener {
            val bundle = Bundle()
            // BindPhoneFragment, hosted in the container activity, receives type "1" and the
            // trimmed display name.
            bundle.putString("type", "1")
            var userName = tv_username.text.toString().trim()
            bundle.putString("ykt_user_name", userName)
            startContainerActivity(BindPhoneFragment::class.java.canonicalName, bundle)
        }

        rlEditUserInfo.setOnClickListener {
            GetPhotoBySys.openSysPhotoLibSelectSingle(this@PersonalInfoActivity)
        }
    }

    private fun submit() {
        var email = tv_email.text.toString().trim()
        var tel = tv_phone.text.toString().trim()
        var qq = tv_qq.text.toString().trim()
        var sex = sp_user_sex.selectedItem.toString().trim()
        var birth = tv_birth.text.toString().trim()

        // QQ is optional here, so an empty QQ is sent as an empty string.
        if (email.isEmpty() || tel.isEmpty() || sex.isEmpty() || birth.isEmpty()) {
            showMessage("请填写完整的个人信息")
            return
        }
        if (!StringCheckUtil.mailCheck(email)) {
            showMessage("请填写正确的邮箱地址")
            return
        }
        val data = JsonObject()
        try {
            data.addProperty("Email", email)
            data.addProperty("Mobile", tel)
            data.addProperty("QQ", qq)
            data.addProperty("Sex", sex)
            data.addProperty("Birthday", birth)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mPresenter.editUserInfo(data.toString())
    }

    private var mUploadPresenter: OssUploadPresenter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // getImage turns the picker result into a file path; an empty path skips the upload.
        val path = GetPhotoBySys.getImage(this@PersonalInfoActivity, requestCode, resultCode, data)
        if (!StringUtils.isEmpty(path)) {
            BeanDocBase().setDocUrl(path)
            mUploadPresenter!!.simpleUploadFile(File(path))
        }

    }

    private var mDialog: SweetAlertDialog? = null

    /**
     * The dialog is created once and reused by every later upload.
     */
    private fun checkNotNull() {
        if (mDialog == null) {
            mDialog = SweetAlertDialog(this, 0)
        }
    }


    private fun loading() {
        checkNotNull()
        // 5: progress dialog type
        mDialog!!.changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
        mDialog!!.titleText = "请稍后……"
        mDialog!!.showCancelButton(false)
        mDialog!!.showContentEditText(false)
        mDialog!!.show()
    }

    private fun dismiss() {
        // Does nothing if no upload has ever created the dialog.
        mDialog?.dismiss()
    }

    override fun uploadStart() {
        loading()
    }

    /**
     * The server receives value.url, while the local entity shows ossOriUrl. If mUserEntity is
     * not loaded yet, the local entity is left untouched.
     */
    override fun uploadSuccess(value: BeanUploadedValue?) {
        mPresenter.updateAvator(value!!.url)
        mUserEntity?.let {
            it.avatorUrl = value.ossOriUrl
            // Calling getUserInfoSuccess again redraws the avatar, and it also rewrites
            // GlobalVariables and posts the update event again.
            getUserInfoSuccess(it)
        }
        dismiss()
    }

    override fun uploadError(error: String?) {
        showMessage(error)
        dismiss()
    }

    override fun onDestroy() {
        // Closes any open progress dialog first; after super.onDestroy, dropView unbinds the
        // upload presenter.
        dismiss()
        super.onDestroy()
        mUploadPresenter!!.dropView()
    }
}
