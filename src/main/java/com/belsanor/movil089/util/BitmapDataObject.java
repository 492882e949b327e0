/*
 * Wraps a Bitmap so it can go through Java serialization: writeObject stores the image as a
 * length-prefixed block of compressed bytes, and readObject reads that block back and decodes it.
 * Neither method writes the default fields, so format is not stored directly but is rebuilt from
 * the decoded image's MIME type.
 */
package com.belsanor.movil089.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BitmapDataObject implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Bitmap image;
    public String format;
    /**
     * Written in place of a length when image is null, so readObject can tell an absent image from
     * a byte block.
     */
    private static final int NO_IMAGE = -1;

    private void writeObject(ObjectOutputStream out) throws IOException 
    {
        if (image != null) 
        {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            
            // The check is case-sensitive: "image/png" picks PNG, while "PNG" or "image/jpeg" fall
            // through to JPEG.
            if ( format.contains("png") ){
            	image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }else{
            	image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            
            byte[] data = outputStream.toByteArray();
            // The length goes first so readObject can allocate an array of exactly that size and
            // readFully the image bytes that follow.
            out.writeInt(data.length);
            out.write(data);
        }
        else 
        {
            out.writeInt(NO_IMAGE);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
     {
        int size = in.readInt();

        if (size != NO_IMAGE) {
            byte[] data = new byte[size];
            in.readFully(data);
            // The format is taken from the stored bytes, so writeObject can store the image again.
            BitmapFactory.Options opciones = new BitmapFactory.Options();
            image = BitmapFactory.decodeByteArray(data, 0, data.length, opciones);
            format = opciones.outMimeType;
        }
    }

    public Bitmap getImage() 
    {
        return this.image;
    }

    public void setImage(Bitmap image) 
    {
        this.image = image;
    }	    
 
}// fin clase
