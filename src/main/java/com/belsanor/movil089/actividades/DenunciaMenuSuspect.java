/*
 * Suspects tab of a report form, hosted inside DenunciaMenuTab. It reads the report's suspects
 * from the SOSPECHOSOS table into listaSospechosos and shows them through a CustomSpinnerAdapter.
 * It starts the Suspect activity to add a suspect (toUpdate false) or edit one (toUpdate true plus
 * its id). Request code 1 brings control back to onActivityResult, which rereads the table.
 * Tapping a row stores its position in pos and opens a context menu for edit or delete. A back
 * press offers the same save, erase or stay choices as the multimedia tab.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.belsanor.movil089.adapters.CustomSpinnerAdapter;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.db.ConstantsDB;
import com.belsanor.movil089.db.objetos.Sospechoso;

import java.util.ArrayList;

public class DenunciaMenuSuspect extends Activity implements ConstantsDB{

    ArrayAdapter<String> arrayadapter;
    ListView listview;
    DenunciaMenuTab denunciaMenuTab;
    /**
     * Backing list of the adapter. llenarLista clears it and rebuilds it from the database.
     */
    ArrayList<Sospechoso> listaSospechosos = new ArrayList<Sospechoso>();
    /**
     * pos is the position of the row last tapped or long-pressed. Edit and delete act on the
     * suspect at that position.
     */
    int pos = 0, idDenuncia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.denuncia_menu_tab_suspect);
        Button btn_suspect = findViewById(R.id.btnSuspect);  //voy a la activity de Sospechoso
        listview = findViewById(R.id.listSospechosos);
        // Report id from the host tab's intent. It filters the suspect query and the erase
        // statements.
        idDenuncia = getParent().getIntent().getExtras().getInt("idDenuncia");
        denunciaMenuTab = (DenunciaMenuTab) getParent();

        llenarLista();

        btn_suspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied before leaving; it is rebuilt when Suspect returns with
                // request code 1.
                vaciarLista();
                Intent susp = new Intent(DenunciaMenuSuspect.this, Suspect.class);
                susp.putExtra("toUpdate",false);
                susp.putExtra("idDenuncia",idDenuncia);
                startActivityForResult(susp,1);
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.MenuSospechosoQuestion);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_borrar_sospechoso, menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Al volver de Suspect se vuelve a leer el id de la denuncia y se recarga la lista
        if(requestCode == 1){
            if(resultCode == RESULT_OK) {
                idDenuncia = getParent().getIntent().getExtras().getInt("idDenuncia");
            }
            // The id is read and the list reloaded whatever the result code, so a cancelled add or
            // edit still refreshes the rows.
            idDenuncia = getParent().getIntent().getExtras().getInt("idDenuncia");
            llenarLista();
        }
    }

    /**
     * Each call clears the list, queries the report's suspects, and sets a new adapter. It also
     * registers the context menu and both click listeners again.
     */
    public void llenarLista(){
        vaciarLista();
        Conexion conexion = new Conexion(this);
        conexion.conectar();
        // Column positions 0, 1 and 2 are passed to the Sospechoso constructor in that order.
        Cursor cursor = conexion.select("SELECT ID_SOSPECHOSO, NOMBRE, APODO FROM SOSPECHOSOS WHERE ID_DENUNCIA = " + idDenuncia);

        // An empty cursor leaves the list empty, which shows an empty view.
        while (cursor.moveToNext()) {
            listaSospechosos.add(new Sospechoso(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        conexion.desconectar();

        arrayadapter = new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaSospechosos);
        listview.setAdapter(arrayadapter);
        registerForContextMenu(listview);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu item is chosen only after this handler returns, so pos is already set
                // when onContextItemSelected reads it.
                openContextMenu(listview);
                pos = position;
            }
        });
        // A long press opens the same menu; its row is stored too before the menu opens.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                // Returning false lets the long press go on to open the registered context menu.
                return false;
            }
        });
    }

    /**
     * Clears the shared suspect list in place; an already empty list is left untouched.
     */
    public void vaciarLista(){
        if(!listaSospechosos.isEmpty()){
            listaSospechosos.clear();
        }
    }

    @Override
    public void onBackPressed() {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.cancelarDenunciaTitle);
            alert.setMessage(R.string.cancelarDenuncia);
            alert.setPositiveButton(R.string.MenuDenunciaOptionGuardar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    denunciaMenuTab.guardarGeneral();
                    finish();
                }
            });
            alert.setNeutralButton(R.string.MenuDenunciaOptionBorrar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Conexion conexion = new Conexion(DenunciaMenuSuspect.this);
                    conexion.conectar();
                    // Deletes every row for idDenuncia from seven tables on one connection before
                    // finishing.
                    conexion.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = " + idDenuncia);
                    conexion.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = " + idDenuncia);
                    conexion.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = " + idDenuncia);
                    conexion.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = " + idDenuncia);
                    conexion.actualizar("DELETE FROM LLENADO_EXTOR_FRAUDE WHERE ID_DENUNCIA = " + idDenuncia);
                    conexion.actualizar("DELETE FROM NUMEROS_EXTORSION WHERE ID_DENUNCIA = " + idDenuncia);
                    conexion.actualizar("DELETE FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = " + idDenuncia);
                    conexion.desconectar();
                    finish();
                }
            });
            alert.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sospBorrar:
                Conexion conexion = new Conexion(this);
                conexion.conectar();
                // Deletes the selected suspect by its id. The list is then rebuilt from the
                // database by llenarLista, which opens its own connection while this one is still
                // open.
                conexion.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_SOSPECHOSO = " + listaSospechosos.get(pos).id );
                listaSospechosos.remove(pos);
                llenarLista();
                conexion.desconectar();
                return true;

            case R.id.sosEditar:
                Intent susp = new Intent(this, Suspect.class);
                susp.putExtra("toUpdate",true );
                // In edit mode, Suspect receives the suspect id as a String and the report id. Its
                // result comes back through request code 1, which reloads the list.
                susp.putExtra("id", String.valueOf(listaSospechosos.get(pos).id));
                susp.putExtra("idDenuncia", idDenuncia);
                startActivityForResult(susp,1);
                return true;
            // Cancel just closes the menu and leaves the list as it is.
            case R.id.cancelar:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
