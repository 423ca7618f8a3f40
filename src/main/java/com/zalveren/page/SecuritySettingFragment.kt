/*
 * Shows one row per permission (camera, photo storage, microphone, location), each with a title
 * formatted with the "name" argument, an underlined link and a status button. newInstance stores
 * the name in the arguments; onViewCreated reads it back, wires every link and button to onClick,
 * and labels each button by whether its permission is granted. Status is computed only in
 * onViewCreated, so it refreshes only when the view is recreated. Clicks are forwarded to the
 * listener, which must be set before the user taps anything.
 */
package com.zalveren.page

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalveren.wanfenglive.R
import com.zalveren.page.base.BaseFragment
import kotlin.jvm.JvmStatic

class SecuritySettingFragment : BaseFragment(), View.OnClickListener {

    private var cameraButton: TextView? = null
    private var photoButton: TextView? = null
    private var micButton: TextView? = null
    private var positionButton: TextView? = null

    private var cameraLink: TextView? = null
    private var photoLink: TextView? = null
    private var micLink: TextView? = null
    private var positionLink: TextView? = null

    private var cameraTitle: TextView? = null
    private var photoTitle: TextView? = null
    private var micTitle: TextView? = null
    private var positionTitle: TextView? = null

    /**
     * lateinit: reading it in onClick before setListener has been called throws, so callers must
     * set it right after creating the fragment.
     */
    private lateinit var mListener: SecurityPageListener

    override fun getLayoutId(): Int = R.layout.fragment_security_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment was created without newInstance, and that null is then passed to
        // every formatted title.
        val name = arguments?.getString("name")
        // The !! makes the layout's tv_content view mandatory; without it this throws.
        val tvContent = view.findViewById<TextView>(R.id.tv_content)!!
        val contentStr = getString(R.string.security_content, name)
        tvContent.text = contentStr

        cameraButton = view.findViewById(R.id.tv_set_camera)
        cameraLink = view.findViewById(R.id.tv_link_camera)
        cameraTitle = view.findViewById(R.id.tv_title_camera)
        cameraLink?.setOnClickListener(this)
        cameraButton?.setOnClickListener(this)
        cameraTitle?.text = getString(R.string.security_camera, name)
        // Assigning the flags replaces all of the paint's existing flags with underline alone.
        cameraLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        photoButton = view.findViewById(R.id.tv_set_photo)
        photoLink = view.findViewById(R.id.tv_link_photo)
        photoTitle = view.findViewById(R.id.tv_title_photo)
        photoLink?.setOnClickListener(this)
        photoButton?.setOnClickListener(this)
        photoTitle?.text = getString(R.string.security_photo, name)
        photoLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        micButton = view.findViewById(R.id.tv_set_mic)
        micLink = view.findViewById(R.id.tv_link_mic)
        micTitle = view.findViewById(R.id.tv_title_mic)
        micLink?.setOnClickListener(this)
        micButton?.setOnClickListener(this)
        micTitle?.text = getString(R.string.security_mic, name)
        micLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        positionButton = view.findViewById(R.id.tv_set_position)
        positionLink = view.findViewById(R.id.tv_link_position)
        positionTitle = view.findViewById(R.id.tv_title_position)
        positionLink?.setOnClickListener(this)
        positionButton?.setOnClickListener(this)
        positionTitle?.text = getString(R.string.security_position, name)
        positionLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        cameraButton?.text = getPermissionStatus(android.Manifest.permission.CAMERA)
        // The photo row is judged by the storage write permission.
        photoButton?.text = getPermissionStatus(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        micButton?.text = getPermissionStatus(android.Manifest.permission.RECORD_AUDIO)
        positionButton?.text = getPermissionStatus(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Link indices follow the row order: 0 camera, 1 photo, 2 mic, 3 position.
            R.id.tv_link_camera -> mListener?.onLinkClick(0)
            R.id.tv_link_photo -> mListener?.onLinkClick(1)
            R.id.tv_link_mic -> mListener?.onLinkClick(2)
            R.id.tv_link_position -> mListener?.onLinkClick(3)
            // All four status buttons share one callback with no index, so the listener cannot
            // tell which row was tapped.
            R.id.tv_set_camera, R.id.tv_set_photo, R.id.tv_set_mic, R.id.tv_set_position -> mListener?.onSettingClick()
        }
    }

    private fun getPermissionStatus(perm: String): String {
        // activity is null once the fragment is detached, and isPermissionGranted then returns
        // false, giving the "setting" label.
        return if (isPermissionGranted(activity, perm)) {
            getString(R.string.security_open)
        } else {
            getString(R.string.security_setting)
        }
    }

    fun setListener(listener: SecurityPageListener) {
        this.mListener = listener
    }

    fun isPermissionGranted(context: Context?, perm: String): Boolean {
        // Below API 23 permissions are granted at install time, so every permission counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // A null context counts as not granted.
        return (context != null && ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String): SecuritySettingFragment {
            val args = Bundle()
            val fragment = SecuritySettingFragment()
            fragment.arguments = args
            // arguments returns the bundle just assigned, so the name ends up in args.
            val bundle = fragment.arguments
            bundle?.putString("name", name)
            return fragment
        }
    }
}
