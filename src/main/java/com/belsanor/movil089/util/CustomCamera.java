/*
 * Full-screen activity that shows a camera preview and saves one photo. surfaceCreated opens the
 * camera, and surfaceChanged works out the picture size, preview size and display orientation,
 * then starts the preview. The shutter button starts autofocus, and the autofocus callback takes
 * the picture. The JPEG callback scales down large shots, rotates them by the angle recorded in
 * rotar, writes the file to a path from Util, records it in BaseDatos under idDenuncia and
 * finishes. surfaceDestroyed releases the camera, so a new surface opens it again.
 */
package com.belsanor.movil089.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.belsanor.movil089.actividades.R;
import com.belsanor.movil089.db.BaseDatos;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CustomCamera extends Activity implements SurfaceHolder.Callback 
{
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder; 
    /**
     * True while the preview runs; surfaceChanged and surfaceDestroyed both reset it.
     */
    boolean previewing = false;
    
    LayoutInflater controlInflater = null;	
    /**
     * Set on the first tap and never cleared, so later taps are ignored and each activity takes
     * one picture.
     */
    boolean fotoTomada = false;
    
    Camera camera;
    /**
     * Holds one of the ROTAR_ codes chosen in surfaceChanged until onPictureTaken turns it into
     * degrees, for example ROTAR_90 (value 1) becomes 90.
     */
    int rotar;
    int idDenuncia;
    /**
     * These are indexes, not angles; the switch in onPictureTaken maps each one to its angle.
     */
    final int ROTAR_0 = 0;
    final int ROTAR_90 = 1;
    final int ROTAR_180 = 2;
    final int ROTAR_270 = 3;
    String picturePath;
    String picturePathPreview;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // The starting intent is expected to carry these extras; idDenuncia, read below, ties the
        // saved photo to a database row.
        Bundle mExtras = getIntent().getExtras();
		picturePath = mExtras.getString("picturePath");
		picturePathPreview = mExtras.getString("picturePathPreview");

        // requestWindowFeature has to run before setContentView, which is why the window is set up
        // ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        	WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        
        setContentView(R.layout.camera);
        idDenuncia = getIntent().getExtras().getInt("idDenuncia");
        getWindow().setFormat(PixelFormat.UNKNOWN);
        surfaceView = findViewById(R.id.surfaceCamera);
        surfaceHolder = surfaceView.getHolder();
        // Registering this activity as the callback lets the surface lifecycle drive the camera:
        // open on create, configure on change, release on destroy.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);     
        
	    controlInflater = LayoutInflater.from(getBaseContext());

		
		ImageButton btn_camara = findViewById(R.id.btnCamara);
		btn_camara.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View view) 
			{
		    	if(!fotoTomada)
		    	{
		    		fotoTomada = true;
	                // The camera was opened in surfaceCreated; the picture itself is taken in the
	                // autofocus callback.
	                camera.autoFocus(myAutoFocusCallback);		    		
		    	}
			}
		});
		

    }

    @Override
    public void onResume() 
    {
        super.onResume();
    }
    
    @Override
    public void onPause() 
    {
    	super.onPause();

    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) 
    {
        if(previewing)
        {
            previewing = false;
        }
        
        Display mDisplay = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

        if (camera != null)
        {
            try 
            {
            	Camera.Parameters parameters = camera.getParameters();
            	parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            	List<Integer> formats = parameters.getSupportedPictureFormats();

                // Zero means "not found"; ImageFormat.JPEG is nonzero, so JPEG is set only when
                // the camera lists it.
                int picFormat = 0;
                for (int i : formats) 
                {
                	if(i == ImageFormat.JPEG) picFormat = i;
                }

                if(picFormat != 0) parameters.setPictureFormat(ImageFormat.JPEG);
                // Quality uses the 0 to 100 scale, so 50 is a mid setting.
                parameters.setJpegQuality(50);
                
                List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
                int picture_w = 0, picture_h = 0;
                boolean first_time = true;
                
                // Picks the smallest supported picture size that is at least 640x480; the first
                // listed size is the fallback only while no listed size reaches 640x480.
                for(Camera.Size size : sizes)
                {
                	if(first_time)
                	{
                		picture_w = size.width;
                		picture_h = size.height;
                		first_time = false;
                	}else{
                		// Example with sizes 320x240, 1280x960 and 800x600: 320x240 is taken
                		// first, 1280x960 replaces it because 320 is below 640, then 800x600
                		// replaces that as a smaller area that still reaches 640x480.
                		if((size.width*size.height < picture_w*picture_h || picture_w < 640 || picture_h < 480) && (size.width >=640 && size.height >=480)){
                			picture_w = size.width;
                			picture_h = size.height;
                		}
                	}
                }

                //Tomar el tamaño de preview más grande soportado
	            double preview_w = mDisplay.getWidth(), preview_h = mDisplay.getHeight();
	            Util.printDebugLog("Preview display: " + preview_w + " x " + preview_h);
	            
                first_time = true;
                // The display size set above survives only when no preview size is listed;
                // otherwise the largest area wins, and a tie keeps the earlier size.
                sizes = parameters.getSupportedPreviewSizes();
                for(Camera.Size size : sizes)
                {
                	Util.printDebugLog("Supported Preview: " + size.width + " x " + size.height);
                	if(first_time)
                	{
                		preview_w = size.width;
                		preview_h = size.height;
                		first_time = false;
                	}else{
                		if((size.width*size.height > preview_w*preview_h))
                		{
                			preview_w = size.width;
                			preview_h = size.height;
                		}
                	}
                }
                
                Util.printDebugLog("Picture: " + picture_w + " x " + picture_h);
                Util.printDebugLog("Preview: " + preview_w + " x " + preview_h);

                parameters.setPreviewSize((int) preview_w, (int) preview_h);
                parameters.setPictureSize(picture_w, picture_h);
                // The preview is stopped before the orientation and surface are changed, and it is
                // restarted below.
                camera.stopPreview();
                
                Util.printDebugLog("orientacion "+ mDisplay.getRotation());
                
                 // 0 = ROTATION_0 -->landscape
                 // 1 = ROTATION_90 -->portrait sin invertir
                 // 2 = ROTATION_180 -->landscape invertido
                 // 3 = ROTATION_270 -->portrait invertido
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                	Util.printDebugLog("orientacion landscape " + mDisplay.getRotation());
                	// In landscape, rotation 180 or 270 turns the preview upside down and records
                	// ROTAR_180; rotation 0 records ROTAR_0 and leaves the display orientation
                	// alone.
                	if(mDisplay.getRotation() == Surface.ROTATION_180 || mDisplay.getRotation() == Surface.ROTATION_270){
                		Util.printDebugLog("orientacion: ROTATION_180");
                		camera.setDisplayOrientation(180);
                		rotar = ROTAR_180;
                	}else{
                		if(mDisplay.getRotation() == Surface.ROTATION_0){
                			Util.printDebugLog("orientacion: ROTATION_0");
                			rotar = ROTAR_0;
	    				} 
                	}
    			}else{
    				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
    				{
    					Util.printDebugLog("orientacion portrait " + mDisplay.getRotation());
    					// In portrait, rotation 0 or 270 turns the preview by 90 and rotation 90
    					// turns it by 270; any other pairing leaves rotar as it was, which is 0 in
    					// a fresh activity.
    					if(mDisplay.getRotation() == Surface.ROTATION_270 || mDisplay.getRotation() == Surface.ROTATION_0){
    						Util.printDebugLog("orientacion: ROTATION_270");
    						camera.setDisplayOrientation(90);
    						rotar = ROTAR_90;
    					}else{
    						if(mDisplay.getRotation() == Surface.ROTATION_90){
    							camera.setDisplayOrientation(270);
    							Util.printDebugLog("orientacion: ROTATION_90");
    							rotar = ROTAR_270;
    						}
    					}
    				}
    			}

                // Sizes the surface buffer to the chosen preview dimensions, truncating the
                // doubles to ints.
                surfaceHolder.setFixedSize(((int) preview_w), ((int) preview_h));
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewing = true;
            } 
            catch (IOException e) 
            {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) 
	{
	    // Until this runs, camera is null, and the shutter tap and surfaceChanged depend on it
	    // being open.
	    camera = Camera.open();
	}	

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
	    // The camera is released so it can be opened again, and it is set to null so a later
	    // surfaceChanged skips configuration.
	    camera.stopPreview();
	    camera.release();
	    camera = null;
	    previewing = false;
	}

    AutoFocusCallback myAutoFocusCallback = new AutoFocusCallback() 
    {	
		@Override
		public void onAutoFocus(boolean success, Camera focusedCamera) 
		{
			   // The picture is taken whether or not focusing succeeded; only the JPEG callback is
			   // supplied.
			   camera.takePicture(null, null, myPictureCallback_JPEG);	
		}
    };

    PictureCallback myPictureCallback_JPEG = new PictureCallback() 
    {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) 
		{   
			BitmapFactory.Options options =  new BitmapFactory.Options();
	    	// A 16 KB scratch buffer that the decoder can use for temporary storage.
	    	options.inTempStorage=new byte[16 * 1024];
	    	
	    	Camera.Size size = camera.getParameters().getPictureSize();
	    	
			int height = size.height;
			int width = size.width;
			// Megapixels as a float, so 2592x1944 gives 4.9 and lands in the sample-size-4 branch.
			float mb = (width*height)/1024000f;
			
			// A 2048x1536 shot gives 3.07 and is decoded at half size (sample size 2), while
			// 1600x1200 gives 1.88 and is decoded at full size.
			if (mb>4f){
				options.inSampleSize = 4;
			}else if (mb>3f){
			    options.inSampleSize = 2;
			}
            
			Bitmap realImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			Matrix matrix = new Matrix();
			// After this switch, rotar holds degrees rather than a code.
			switch (	rotar) 
			{
				case ROTAR_0:
				rotar = 0;
				break;
				case ROTAR_90:
					rotar = 90;
					break;
				case ROTAR_180:
					rotar = 180;
					break;
				case ROTAR_270:
					rotar = 270;
					break;					
			}
			
			matrix.postRotate(rotar);
			// Creating the bitmap with the matrix produces the rotated copy; true turns on
			// filtering while it is resampled.
			realImage = Bitmap.createBitmap(realImage,0,0,realImage.getWidth(), realImage.getHeight(), matrix, true);
			Util.CrearFolder089(CustomCamera.this);
			// list[0] is the file path written below, and list[1] is the value stored with the
			// database row.
			String[] list = Util.getRutaImagen(CustomCamera.this, false);			
		    try (FileOutputStream out = new FileOutputStream(list[0]))
		    {
		        realImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
		        out.flush();
		        out.close();
				// An exception anywhere in this block also skips the database insert.
				Util.grabarImagenPreview(list[0]);
				BaseDatos objBD = new BaseDatos(CustomCamera.this);
				objBD.InsertarMultimedia(list[1], idDenuncia);	
				// Only a saved photo is reported as taken; otherwise the result stays canceled.
				setResult(RESULT_OK, getIntent());
		    } 
		    catch (Exception e) 
		    {
		        System.out.println("Exception e: " + e.toString());
		    }

		    // The activity finishes whether or not saving worked, so the caller gets control back
		    // after one shot.
		    finish();
		}
    };
}
