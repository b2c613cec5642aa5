/*
 * Stand-in for the view accessors that the kotlin-android-extensions plugin generates for the
 * layout usercenter_fragment_personal_info (the plugin no longer runs on Kotlin 1.9): one property
 * per view id that PersonalInfoActivity uses, looked up in the activity.
 */
package kotlinx.android.synthetic.main.usercenter_fragment_personal_info

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.seltavex.ykt.R

val Activity.iv_avator: ImageView get() = findViewById<ImageView>(R.id.iv_avator)!!
val Activity.tv_username: TextView get() = findViewById<TextView>(R.id.tv_username)!!
val Activity.tv_user_id: TextView get() = findViewById<TextView>(R.id.tv_user_id)!!
val Activity.sp_user_sex: Spinner get() = findViewById<Spinner>(R.id.sp_user_sex)!!
val Activity.rl_birth: View get() = findViewById<View>(R.id.rl_birth)!!
val Activity.tv_birth: TextView get() = findViewById<TextView>(R.id.tv_birth)!!
val Activity.rl_phone: View get() = findViewById<View>(R.id.rl_phone)!!
val Activity.rlEditUserInfo: View get() = findViewById<View>(R.id.rlEditUserInfo)!!
val Activity.tv_phone: TextView get() = findViewById<TextView>(R.id.tv_phone)!!
val Activity.tv_email: EditText get() = findViewById<EditText>(R.id.tv_email)!!
val Activity.tv_qq: EditText get() = findViewById<EditText>(R.id.tv_qq)!!
val Activity.tv_school: TextView get() = findViewById<TextView>(R.id.tv_school)!!
val Activity.tv_school_number: TextView get() = findViewById<TextView>(R.id.tv_school_number)!!
val Activity.tv_real_school_number: TextView get() = findViewById<TextView>(R.id.tv_real_school_number)!!
val Activity.btn_confirm: Button get() = findViewById<Button>(R.id.btn_confirm)!!
