package com.beautify.studio.impl.faceFix.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beautify.studio.impl.common.errorHandling.AiToolMode
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.common.presentation.addSlider
import com.picsart.editor.domain.entity.online.OnlineToolException
import com.picsart.editor.domain.entity.online.OnlineToolExceptionType
import garteto.analytics3.ToolSource
import garteto.errormapping.ErrorStateMapper
import garteto.facefix.FaceFixResultCallback
import garteto.onlinetool.FaceFixServer
import garteto.resources.ResourceProvider
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/** The face fix tool: the photo, sent to the face fix online tool at the address set, and the fixed photo drawn in its place. */
class FaceFixFragment : BeautifyBaseFragment() {
    var binding: FaceFixBinding? = null

    /** Maps the online tool's result onto the screen, as the photo was. */
    val resultMatrix = Matrix()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val address = EditText(context).apply {
            hint = "Face fix server"
            setText(FaceFixServer.address())
        }
        val fix = Button(context).apply { text = "Fix face" }
        val status = TextView(context)
        val photoView = ImageView(context).apply { scaleType = ImageView.ScaleType.MATRIX }
        root.addView(address)
        root.addView(fix)
        root.addView(status)
        root.addView(photoView, LinearLayout.LayoutParams(VIEW_SIZE, VIEW_SIZE))
        binding = FaceFixBinding(photoView, status, root.addSlider("First level", 100, 0f), root.addSlider("Second level", 100, 0f),
            root.addSlider("Third level", 100, 0f), root.addSlider("Fourth level", 100, 0f))
        fix.setOnClickListener {
            val photo = sharedViewModel()?.originalBitmap() ?: return@setOnClickListener
            val url = address.text.toString()
            status.text = "Sent to the face fix online tool"
            Thread {
                val result = try {
                    Result.success(requestFix(url, photo))
                } catch (e: OnlineToolException) {
                    Result.failure(e)
                } catch (e: ClassCastException) {
                    Result.failure(e)
                }
                root.post { result.fold(FaceFixResultCallback(this, 0)::invoke, ::showError) }
            }.start()
        }
        return root
    }

    /** Shows the photo to fix, fitted to the view. */
    fun open(photo: Bitmap) {
        val fit = VIEW_SIZE.toFloat() / maxOf(photo.width, photo.height)
        sharedViewModel = BeautifySharedViewModel(photo).apply {
            imageMatrix = Matrix().apply { setScale(fit, fit) }
        }
        binding?.photoView?.apply {
            setImageBitmap(photo)
            imageMatrix = sharedViewModel()!!.imageMatrix
        }
    }

    /** Draws the online tool's result with the matrix that maps it where the photo was. */
    fun applyResult(result: Bitmap, matrix: Matrix?) {
        val binding = binding ?: return
        binding.photoView.setImageBitmap(result)
        matrix?.let { binding.photoView.imageMatrix = it }
        val shown = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
        binding.photoView.imageMatrix.mapRect(shown)
        binding.statusView.text = String.format(Locale.US, "Fixed at %dx%d, drawn %.0fx%.0f", result.width, result.height, shown.width(), shown.height())
    }

    private fun showError(error: Throwable) {
        val mapper = ErrorStateMapper(object : ResourceProvider {
            override fun getString(resId: Int) = requireContext().getString(resId)
        })
        binding?.statusView?.text = when (val state = mapper.mapThrowable(error, AiToolMode.AUTO_MODE).source) {
            is ToolSource.TextSource -> state.value
            is ToolSource.IconSource -> state.title + "\n" + state.description
            is ToolSource.LinkSource -> state.title + "\n" + state.subtitle
        }
    }

    /** Posts the photo to the online tool and reads back the fixed photo. */
    private fun requestFix(url: String, photo: Bitmap): Bitmap {
        val body = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val connection = try {
            (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "image/png")
                try { outputStream.use { it.write(body) } } catch (e: IOException) { disconnect(); throw e }
            }
        } catch (e: IOException) {
            throw OnlineToolException(OnlineToolExceptionType.NETWORK_ERROR)
        }
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw OnlineToolException(OnlineToolExceptionType.SERVER_ERROR)
            return connection.inputStream.use { BitmapFactory.decodeStream(it) } ?: throw OnlineToolException(OnlineToolExceptionType.SERVER_ERROR)
        } catch (e: IOException) {
            throw OnlineToolException(OnlineToolExceptionType.NETWORK_ERROR)
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val VIEW_SIZE = 200
    }
}
