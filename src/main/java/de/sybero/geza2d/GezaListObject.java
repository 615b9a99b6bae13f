package de.sybero.geza2d;

import android.graphics.Bitmap;

/**
 * Holds one list entry: file name, type, directory and the file's content as a Bitmap.
 */
class GezaListObject {

    public String geza_filename; // Dieses String ist der Absolute Dateiname der von der GListe erzeugt wird.
    public String geza_type;  // Der Typ ( GA oder GV )
    public String geza_verz;  // das Verzeichnis ( usb oder phone )
    public Bitmap geza_image; // die Geza Datei in einem Bitmap
}
