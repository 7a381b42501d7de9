/*
 * Collects a card's fields from a form, checks them, and pushes one new record under
 * "ListaCartoes" and the user's config number in the Firebase Realtime Database, then opens
 * DetailActivity and closes. An optional picture, picked from the gallery or from the cropper, is
 * uploaded to Firebase Storage under "iconescards". Its download URL is kept in downloadUrl, and
 * the next save carries it. A colour tap clears that URL and moves the companion colour state.
 * imagemCard and imagemCard2 set storageReference before their results come back, so
 * onActivityResult depends on one of them running first.
 */
package com.peltefen.cashmanager

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.adsterceiros.AdmobNewView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.util.Date

class AdicionarClientes : Activity() {

    private var actionBar: ActionBar? = null
    /**
     * Request code 2 lets onActivityResult tell a gallery pick apart from a crop result.
     */
    private var GALERY_INTENT = 2
    private lateinit var limiteED: EditText
    private lateinit var codigoED: EditText
    private lateinit var vencimentoED: EditText
    private lateinit var nomeED: EditText
    private lateinit var final_codigoED: EditText
    private lateinit var cartaoCor: ImageView
    private lateinit var informacoes: EditText
    private lateinit var bandeiraED: EditText
    private lateinit var salvarConfig: Salvar
    private lateinit var cartaoImagem: RoundedImageView
    private lateinit var imagemcolocar: RelativeLayout
    /**
     * Key under "ListaCartoes" that holds this user's cards; BotaoAclientes force-unwraps it, so a
     * null value throws at save time.
     */
    private var pegarConfig: String? = null
    /**
     * Null until an upload completes, and set back to null by mudarCor, so a save with no picture
     * sends null.
     */
    private var downloadUrl: String? = null
    private var storageReference: StorageReference? = null
    private val MY_PERMISSIONS_REQUEST = 1

    fun loadAds() {
        AdmobNewView(this).loadAds()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adicionar_cartao)

        limiteED = findViewById(R.id.limiteED)
        codigoED = findViewById(R.id.codigoED)
        vencimentoED = findViewById(R.id.vencimentoED)
        nomeED = findViewById(R.id.nomeED)
        final_codigoED = findViewById(R.id.final_codigoED)
        bandeiraED = findViewById(R.id.bandeiraED)
        cartaoCor = findViewById(R.id.cartaoCor)
        informacoes = findViewById(R.id.informacao)

        salvarConfig = Salvar(this)
        // Read once at creation; later changes to the stored config are not seen by this screen.
        pegarConfig = salvarConfig.dadosUsuario["config_numero"]
        cartaoImagem = findViewById(R.id.cartaoImagem)
        imagemcolocar = findViewById(R.id.imagemcolocar)
        loadAds()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which marks only that field. Six
     * fields must be non-empty, then the day, then the code lengths. For example, all fields
     * filled with day "31" sets "ERROR DAY!" and the length checks never run.
     */
    fun BotaoAclientes(v: View?) {
        AdsTelaCheia(this).loadAdsTimeline()

        if (bandeiraED.text.toString().isEmpty()) {
            bandeiraED.error = getString(R.string.vazio)
            return
        }
        if (final_codigoED.text.toString().isEmpty()) {
            final_codigoED.error = getString(R.string.vazio)
            return
        }
        if (nomeED.text.toString().isEmpty()) {
            nomeED.error = getString(R.string.vazio)
            return
        }
        if (vencimentoED.text.toString().isEmpty()) {
            vencimentoED.error = getString(R.string.vazio)
            return
        }
        if (codigoED.text.toString().isEmpty()) {
            codigoED.error = getString(R.string.vazio)
            return
        }
        if (limiteED.text.toString().isEmpty()) {
            limiteED.error = getString(R.string.vazio)
            return
        }
        // Non-numeric text fails like an out-of-range day. Only days 1 to 28 pass, so the day
        // exists in every month, February included.
        if ((vencimentoED.text.toString()).toIntOrNull() in 1..28) {
            // Length counts characters, so "123" fails here and "1234" passes.
            if (final_codigoED.length() < 4) {
                final_codigoED.error = "ERROR CODE < 4"
                return
            }
            if (codigoED.length() < 3) {
                codigoED.error = "ERROR CODE < 3"
                return
            }
            // Fills a default text so the saved information field is never empty.
            if (informacoes.text.toString().isEmpty()) {
                informacoes.setText("None information!")
            }
            val reference = FirebaseDatabase.getInstance().reference.child("ListaCartoes")
            // push() makes a new unique child key, so each save adds a record rather than
            // replacing an earlier one.
            val cards = reference.child(pegarConfig!!).push()
            // cor2 is the colour last shown by mudarCor, or "cartao1" if no tap happened in this
            // process.
            cards.setValue(Lista(
                nomeED.text.toString(), limiteED.text.toString(),
                bandeiraED.text.toString(), final_codigoED.text.toString(),
                vencimentoED.text.toString(), codigoED.text.toString(), cor2,
                informacoes.text.toString(), downloadUrl
            ))
            Toast.makeText(this, getString(R.string.adicionado), Toast.LENGTH_SHORT).show()
            // Fields are cleared before the screen is replaced by DetailActivity.
            bandeiraED.setText("")
            final_codigoED.setText("")
            nomeED.setText("")
            vencimentoED.setText("")
            codigoED.setText("")
            limiteED.setText("")
            startActivity(Intent(this, DetailActivity::class.java))
            finish()
        } else {
            vencimentoED.error = "ERROR DAY!"
        }
    }

    /**
     * storageReference is assigned before the picker starts, so the upload in onActivityResult
     * finds it set.
     */
    fun imagemCard(v: View?) {
        permissaoexternalStorage()
        storageReference = FirebaseStorage.getInstance().reference
        val galeria = Intent(Intent.ACTION_GET_CONTENT)
        galeria.type = "image/*"
        startActivityForResult(galeria, GALERY_INTENT)
    }

    fun imagemCard2(v: View?) {
        storageReference = FirebaseStorage.getInstance().reference
        permissaoexternalStorage()
        // The cropper reports back with CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled by the
        // second branch of onActivityResult.
        CropImage.activity()
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(this)
    }

    /**
     * Asks for write access only when it is not yet granted; both branches make the same request
     * with MY_PERMISSIONS_REQUEST.
     */
    fun permissaoexternalStorage() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this@AdicionarClientes,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            }
        }
    }

    /**
     * The two branches run the same upload steps and differ only in where the URI comes from: the
     * gallery intent's data or the cropper's result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GALERY_INTENT && resultCode == Activity.RESULT_OK) {
            val progressDialog = ProgressDialog(this)
            progressDialog.setTitle("Loading")
            progressDialog.setMessage("Wait...")
            progressDialog.setCancelable(false)
            progressDialog.show()
            // Both force-unwraps throw if an OK result comes back without data or without a URI.
            val  uri: Uri  = data!!.data!!
            // The object name is the current time in milliseconds, so each upload gets its own
            // path unless two start in the same millisecond.
            val filePath = Date().time.toString()
            val fileRef = storageReference!!.child("iconescards").child(filePath)
            val uploadTask = fileRef.putFile(uri)
            uploadTask.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    progressDialog.dismiss()
                    Toast.makeText(this, task.exception?.message, Toast.LENGTH_LONG).show()
                    return@addOnCompleteListener
                }
                // The download URL comes from a second task that starts only after the upload
                // succeeds.
                val url = task.result!!.storage.downloadUrl
                // busy-wait until the download URL has been resolved
                while (!url.isComplete);
                // The loop above has ended, so the URL task is complete and its result can be read
                // here.
                downloadUrl = url.result.toString()
                // Shows the picture area, which mudarCor hides again.
                imagemcolocar.visibility = View.VISIBLE
                Glide.with(this@AdicionarClientes).load(downloadUrl)
                    .format(DecodeFormat.PREFER_ARGB_8888).centerInside().into(cartaoImagem)
                progressDialog.dismiss()
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Parsed before resultCode is checked; a cancelled crop is read and then ignored.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val progressDialog = ProgressDialog(this)
                progressDialog.setTitle("Loading")
                progressDialog.setMessage("Wait...")
                progressDialog.setCancelable(false)
                progressDialog.show()
                val  uri: Uri  = result.uri
                val filePath = Date().time.toString()
                // Same path scheme as the gallery upload, so both kinds of picture share the
                // "iconescards" folder.
                val fileRef = storageReference!!.child("iconescards").child(filePath)
                val uploadTask = fileRef.putFile(uri)
                uploadTask.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        progressDialog.dismiss()
                        Toast.makeText(this, task.exception?.message, Toast.LENGTH_LONG).show()
                        return@addOnCompleteListener
                    }
                    val url = task.result!!.storage.downloadUrl
                    // busy-wait until the download URL has been resolved
                    while (!url.isComplete);
                    downloadUrl = url.result.toString()
                    imagemcolocar.visibility = View.VISIBLE
                    Glide.with(this@AdicionarClientes).load(downloadUrl)
                        .format(DecodeFormat.PREFER_ARGB_8888).centerInside().into(cartaoImagem)
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Colours cycle cartao2, cartao3, cartao4, cartao1. cor names the colour the next tap will
     * show, and cor2 names the one shown now. From the defaults, the first tap shows cartao2 and
     * leaves cor = "cartao3" and cor2 = "cartao2"; the fourth tap shows cartao1. Any tap also
     * drops the uploaded picture.
     */
    fun mudarCor(v: View?) {
        imagemcolocar.visibility = View.GONE
        downloadUrl = null
        when {
            cor == "cartao2" -> { cartaoCor.setBackgroundResource(R.drawable.cartao2)
                cor = "cartao3"
                cor2 = "cartao2" }
            cor == "cartao3" -> { cartaoCor.setBackgroundResource(R.drawable.cartao3)
                cor = "cartao4"
                cor2 = "cartao3" }
            cor == "cartao4" -> { cartaoCor.setBackgroundResource(R.drawable.cartao4)
                cor = "cartao1"
                cor2 = "cartao4" }
            else -> { cartaoCor.setBackgroundResource(R.drawable.cartao1)
                cor = "cartao2"
                cor2 = "cartao1" }
        }
    }
    /**
     * Goes back to DetailActivity explicitly instead of using the default back behaviour.
     */
    public override fun onBackPressed() {
        startActivity(Intent(this, DetailActivity::class.java))
        finish()
    }

    companion object {
        /**
         * Companion fields are shared by every instance and persist for the life of the process,
         * so the colour cycle continues from where it stopped when the screen is reopened.
         */
        private var cor: String = "cartao2"
        private var cor2: String = "cartao1"
    }

}
