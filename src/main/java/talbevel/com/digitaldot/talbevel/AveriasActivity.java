/*
 * Lists the Averia entries of one pool, passed in as the "id_piscina" extra, for the logged-in
 * user. Credentials come from the "PreferenciasCodigo" preferences and the role from "RolUsuario".
 * An AsyncTask picks the technician or user request from Connection by role and, on result code
 * "0", rebuilds the adapter from the shared TalbevelList.arrayAverias. Tapping a row opens a
 * detail screen that depends on the role, and the add button opens the new-entry screen for a
 * result. The list is fetched in onCreate, again in every onResume, and again when that screen
 * returns cancelled.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.adapters.AveriaListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Averia;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class AveriasActivity extends AppCompatActivity {

	/**
	 * Replaced by a new adapter on each "0" result and null until the first one, which is why
	 * onActivityResult checks it before notifying.
	 */
	private AveriaListAdapter adaptadorAveria;
	/**
	 * Holds the copies shown by the adapter; rellenaLista and refrescaLista clear and refill this
	 * same list in place.
	 */
	private ArrayList averiasitems = new ArrayList();
	
	private ListView listado_averias;
    private ImageView nueva_averia;
    /**
     * Set to the size of TalbevelList.arrayAverias after each rebuild.
     */
    private int tamaño_lista = 0;
    /**
     * Becomes true once any rebuild loop sees at least one entry, and nothing in this class sets
     * it back to false.
     */
    private boolean relleLista = false;
	private Tracker mTracker;
	
	private TextView TV_nombre;
	
	
	  	/**
	  	 * Run from onResume: the same fetch as ExecuteAverias, but on code "0" it also calls
	  	 * refrescaLista after attaching the adapter.
	  	 */
	  	private class ExecuteAverias2 extends AsyncTask{
		    
			private String email;
	    	private String password;
	    	/**
	    	 * Starts empty; if the stored role is neither "tecnico" nor "usuario" no request is
	    	 * made, so onPostExecute reaches the general warning with nothing appended.
	    	 */
	    	private String resultado = "";
	    	private ProgressDialog barProgressDialog;
			
	    	
	    	public ExecuteAverias2(String email, String password){
	    		this.email = email;
	    		this.password = password;
	    	}
			
			@Override
		   	protected void onPreExecute() 
		    {
		        super.onPreExecute();
		        barProgressDialog = new ProgressDialog(AveriasActivity.this);
		        
		        barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
		        barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_AVERIAS[Utilidades2.idioma]);
		     				
		        barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        barProgressDialog.show();
		      
		    }
			
			@Override
			protected Object doInBackground(Object[] params) {
				// The role is read on every run, so a changed role takes effect at the next load.
				SharedPreferences rol = getApplicationContext().getSharedPreferences(
						"RolUsuario", Context.MODE_PRIVATE);
				String rolUsuario = rol.getString("rol", "");
				// The device MAC from Utilidades is sent with the pool id and the credentials.
				String mac = Utilidades.getMac(AveriasActivity.this);
				if(rolUsuario.equals("tecnico"))
					resultado = Connection.obtenerListaAveriasTecnico(getIntent().getExtras().getString("id_piscina"), email, password, mac);
				else if (rolUsuario.equals("usuario"))
					resultado = Connection.obtenerListaAverias(getIntent().getExtras().getString("id_piscina"), email, password, mac);
				// The return value goes unused; the outcome reaches onPostExecute through the
				// resultado field.
				return null;
			}
			
			@Override
	        protected void onPostExecute(Object result)
	        {
	            super.onPostExecute(result);
	            
	            // Dismissed first, whatever the result code turns out to be.
	            if(barProgressDialog != null)
	    			barProgressDialog.dismiss();
	            
	        	// Result codes: "0" rebuilds the list, "1" and "2" show their own warnings, "3"
	        	// shows nothing, and any other text is appended to the general warning, e.g. "9"
	        	// gives the AVERIA_LOAD_GENERAL message followed by 9.
	        	if(resultado.equalsIgnoreCase("0"))
	        	{
	        		rellenaLista();
	        		// A new adapter is attached each time, always over the same averiasitems list.
	        		adaptadorAveria = new AveriaListAdapter(AveriasActivity.this, averiasitems);
	        		listado_averias.setAdapter(adaptadorAveria);
	        		
	        		if(relleLista)
	        		{
	        			
	        			// refrescaLista copies the entries once more and then notifies the adapter
	        			// that was just attached.
	        			tamaño_lista = TalbevelList.arrayAverias.size();
	        			refrescaLista();
	        		}
	        		else
	        		{
	        			tamaño_lista = TalbevelList.arrayAverias.size();
	        			refrescaLista();
	        		}
	        		
	        	}
	        	else if(resultado.equalsIgnoreCase("1"))
	        	{
	        		CustomsDialogs.openWarningDialog (AveriasActivity.this, MensajesDialogs.AVERIA_LOAD_1[Utilidades2.idioma]);
	        	}
	        	else if(resultado.equalsIgnoreCase("2"))
	        	{
	        		CustomsDialogs.openWarningDialog (AveriasActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
	        	}
	        	else if(resultado.equalsIgnoreCase("3"))
	        	{
	        		// no message for code 3
	        	}
	        	else
	        	{
	        		CustomsDialogs.openWarningDialog (AveriasActivity.this, MensajesDialogs.AVERIA_LOAD_GENERAL[Utilidades2.idioma]+resultado);
	        	}
			}
		}
	  
	  
	  	/**
	  	 * Run from onCreate and onActivityResult; on code "0" it only rebuilds the list and
	  	 * attaches a new adapter.
	  	 */
	  	private class ExecuteAverias extends AsyncTask{
		    
			private String email;
	    	private String password;
	    	private String resultado = "";
	    	private ProgressDialog barProgressDialog;
			
	    	
	    	public ExecuteAverias(String email, String password){
	    		this.email = email;
	    		this.password = password;
	    	}
			
			@Override
		   	protected void onPreExecute() 
		    {
		        super.onPreExecute();
		        
		        barProgressDialog = new ProgressDialog(AveriasActivity.this);
		        
		        barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
		        barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_AVERIAS[Utilidades2.idioma]);
		     				
		        barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        barProgressDialog.show();
		      
		    }
			
			@Override
			protected Object doInBackground(Object[] params) {
				SharedPreferences rol = getApplicationContext().getSharedPreferences(
						"RolUsuario", Context.MODE_PRIVATE);
				String rolUsuario = rol.getString("rol", "");
				String mac = Utilidades.getMac(AveriasActivity.this);
				if(rolUsuario.equals("tecnico"))
					resultado = Connection.obtenerListaAveriasTecnico(getIntent().getExtras().getString("id_piscina"), email, password, mac);
				else if (rolUsuario.equals("usuario"))
					resultado = Connection.obtenerListaAverias(getIntent().getExtras().getString("id_piscina"), email, password, mac);
				return null;
			}
			
			@Override
	        protected void onPostExecute(Object result)
	        {
	            super.onPostExecute(result);
	            
	            if(barProgressDialog != null)
	    			barProgressDialog.dismiss();
	            
	        	if(resultado.equalsIgnoreCase("0"))
	        	{
	        		rellenaLista();
	        		adaptadorAveria = new AveriaListAdapter(AveriasActivity.this, averiasitems);
	        		listado_averias.setAdapter(adaptadorAveria);
	        		
	        		
	        		
	        	}
	        	else if(resultado.equalsIgnoreCase("1"))
	        	{
	        		CustomsDialogs.openWarningDialog (AveriasActivity.this, MensajesDialogs.AVERIA_LOAD_1[Utilidades2.idioma]);
	        	}
	        	else if(resultado.equalsIgnoreCase("2"))
	        	{
	        		CustomsDialogs.openWarningDialog (AveriasActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
	        	}
	        	else if(resultado.equalsIgnoreCase("3"))
	        	{
	        		// no message for code 3
	        	}
	        	else
	        	{
	        		CustomsDialogs.openWarningDialog (AveriasActivity.this, MensajesDialogs.AVERIA_LOAD_GENERAL[Utilidades2.idioma]+resultado);
	        	}
			}
		}
	  
	  
	  	@Override
		protected void onCreate(Bundle savedInstanceState) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_averias);
			
			// The stored login; both values are empty strings when nothing has been saved.
			SharedPreferences credenciales = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
			String email = credenciales.getString("usuario","");
			String password = credenciales.getString("password","");
			// getExtras() must not be null here, so the activity has to be started with extras
			// such as "id_piscina" and "nombre".
			String id_piscina =  getIntent().getExtras().getString("id_piscina");
			String id_averia = getIntent().getExtras().getString("id_averia");
			try
			{
				// A "num_noti" extra marks a launch from a notification: that notification is
				// cancelled and Utilidades2.main is set to 1, so back later opens MenuActivity.
				if (getIntent().getExtras().getString("num_noti")!=null) {
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(ns);
					// The notification id is the entry id plus 100, e.g. "7" cancels 107; a
					// missing or non-numeric id_averia throws, the catch only prints the trace,
					// and main stays unchanged.
					mNotificationManager.cancel(Integer.parseInt(id_averia)+100);	
					Utilidades2.main = 1;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			
			// Its onPostExecute runs on the UI thread after onCreate returns, so listado_averias
			// is already bound by then; onResume then starts a second fetch with ExecuteAverias2.
			new ExecuteAverias(email, password).execute();
			mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
			
			listado_averias = findViewById(R.id.listado_averias);
			nueva_averia = findViewById(R.id.nueva_averia);
			
			TV_nombre = findViewById(R.id.TV_nombre);
			
			TV_nombre.setText(getIntent().getExtras().getString("nombre"));

	        //onclick item correpondiente a la reparacion
	        listado_averias.setOnItemClickListener(new AdapterView.OnItemClickListener()
	        {
	        	public void onItemClick(AdapterView<?> parent, View view, int posicion, long id)
	            {
	        		// The id is taken from the row's TV_averia text, while the other fields come
	        		// from TalbevelList.arrayAverias at the same position, so the shared list must
	        		// keep the adapter's order.
	        		TextView TV_id_averia = view.findViewById(R.id.TV_averia);
	        		String id_averia = TV_id_averia.getText().toString();

	        		String descripcion_averia = TalbevelList.arrayAverias.get(posicion).getDescripcion();
					Log.d("especial3",descripcion_averia);
	        		String ruta_imagen = TalbevelList.arrayAverias.get(posicion).getImagen();
	        		String estado_averia = TalbevelList.arrayAverias.get(posicion).getEstado();
	        		
	        		SharedPreferences rol = getApplicationContext().getSharedPreferences(
							"RolUsuario", Context.MODE_PRIVATE);
					String rolUsuario = rol.getString("rol", "");
					// Technicians get the technician detail screen, which also receives the state;
					// any other role goes to the plain detail screen.
					if(rolUsuario.equals("tecnico"))
					{
						Intent i = new Intent(AveriasActivity.this,AveriasDescripcionTecnicoActivity.class);
						i.putExtra("id_averia",id_averia);
		        		i.putExtra("descripcion_averia", descripcion_averia);
		        		i.putExtra("ruta_imagen", ruta_imagen);
		        		i.putExtra("estado", estado_averia);
		        		startActivity(i);
					}
					else
					{

						Intent i = new Intent(AveriasActivity.this,AveriasDescripcionActivity.class);
		        		i.putExtra("id_averia",id_averia);
		        		i.putExtra("descripcion_averia", descripcion_averia);
		        		i.putExtra("ruta_imagen", ruta_imagen);
		        		startActivity(i);
					}

	            }
	        });
	        
	        nueva_averia.setOnClickListener(new View.OnClickListener() 
	        {
				@Override
				public void onClick(View v) 
				{
					
					// The extras are read again from the intent at click time.
					String id_piscina =  getIntent().getExtras().getString("id_piscina");
					String nombre =  getIntent().getExtras().getString("nombre");
					
	        		Intent i = new Intent(AveriasActivity.this,AveriasNuevasActivity.class);
	        		i.putExtra("id_piscina",id_piscina);
	        		i.putExtra("nombre",nombre);
	        			
    				
    				// Request code 1 is the only one onActivityResult handles.
    				startActivityForResult(i, 1);
				}
			});
			
		}
	  
	  	@Override
		protected void onResume() {
	  		// Also runs right after onCreate, so a fresh launch starts both ExecuteAverias and
	  		// ExecuteAverias2.
	  		super.onResume();
			Utilidades.loadMenu(this);
			SharedPreferences credenciales = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
			String email = credenciales.getString("usuario","");
			String password = credenciales.getString("password","");
			
			
			new ExecuteAverias2(email, password).execute();
			// mTracker is set in onCreate, which always runs before onResume.
			mTracker.setScreenName("Averías/Incidencias Screen");
	        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		
		/**
		 * Copies each entry of TalbevelList.arrayAverias into a new Averia with icono1 and icono3
		 * blanked and icono2 kept; an empty source leaves averiasitems empty and relleLista
		 * unchanged.
		 */
		private void rellenaLista()
	  	{
	  		
			averiasitems.clear();//vaciamos primero
			Averia ai;
	  		try
	  		{  		
	  			for(Averia a : TalbevelList.arrayAverias)
			    {
			      relleLista = true;
			      
			      ai = new Averia(); //Genera items para el listado
			      ai.setId(a.getId());
			      ai.setEstado(a.getEstado());
			      ai.setDescripcion(a.getDescripcion());
			      ai.setImagen(a.getImagen());
			      ai.setIcono1("");
			      ai.setIcono2(a.getIcono2());
			      ai.setIcono3("");
			      averiasitems.add(ai); //add nuevo objeto al ArrayList
			    }
	  			tamaño_lista = TalbevelList.arrayAverias.size();
	  			
	  		}
	  		catch(Exception e)
	  		{
	  			e.printStackTrace();
	  		}
		}
	  	
	  	
	  	/**
	  	 * Makes the same copy as rellenaLista and then notifies the adapter; exceptions are caught
	  	 * without logging.
	  	 */
	  	public void refrescaLista()
	  	{
	  		try
	  		{
	  			Averia itemsReparacion;
	  			averiasitems.clear();//limpiamos la lista
	  			for(Averia a : TalbevelList.arrayAverias)
	  			{
	  				relleLista = true;

	  				itemsReparacion = new Averia(); //Genera items para el listado
	  				itemsReparacion.setId(a.getId());
	  				itemsReparacion.setEstado(a.getEstado());
	  				itemsReparacion.setDescripcion(a.getDescripcion());
	  				itemsReparacion.setImagen(a.getImagen());
	  				itemsReparacion.setIcono1("");
	  				
	  				itemsReparacion.setIcono2(a.getIcono2());
	  				itemsReparacion.setIcono3("");
	  				averiasitems.add(itemsReparacion); //add nuevo objeto al ArrayList
	  			}
				adaptadorAveria.notifyDataSetChanged(); //Actualiza el adaptadorAveria con los nuevos parametros
	  		}
	  		catch(Exception e)
	  		{
	  			
	  		}
	  	}
	  	
	  	
	  	/**
	  	 * A cancelled result starts a new ExecuteAverias and at once rebuilds from the current
	  	 * TalbevelList.arrayAverias, before that task's result arrives.
	  	 */
	  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		    if (requestCode == 1) {
		         if(resultCode == RESULT_OK){       
		               Log.d("respuesta1","respuesta 1");
		         }
		         if (resultCode == RESULT_CANCELED) {   
		        	Log.d("respuesta2","respuesta 2");
		        	SharedPreferences preferenciasAcceso = getApplicationContext()
				 			.getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
				 	String email = preferenciasAcceso.getString("usuario", "");
				 	String password = preferenciasAcceso.getString("password", "");
		        	new ExecuteAverias(email, password).execute();
					rellenaLista();
					if (adaptadorAveria != null)
						adaptadorAveria.notifyDataSetChanged();
		         }
		    }
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// After a notification launch (main == 1), back resets the flag, opens MenuActivity
			// and finishes; the superclass is called in both cases.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (Utilidades2.main==1) {
					Utilidades2.main=0;
					Intent cerrar = new Intent(AveriasActivity.this, MenuActivity.class);
					startActivity(cerrar);
					finish();
				}
				return super.onKeyDown(keyCode, event);
			} else if (keyCode == KeyEvent.KEYCODE_MENU) {
				
			} else if (keyCode == KeyEvent.KEYCODE_HOME) {

			} else {
				return super.onKeyDown(keyCode, event);
			}
			// MENU and HOME get false without reaching the superclass.
			return false;
		}
}
