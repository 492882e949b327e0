/*
 * Holds the database file name, the table and column names, and the SQL fragments shared by the
 * classes that implement this interface, such as Conexion and ConexionDB. Some query strings are
 * prefixes ending in "= " or "VALUES" that become whole statements only after the caller appends a
 * value or a value list in parentheses. Others are String.format templates with %s slots. As
 * interface constants they are inherited by implementing classes, which is how Conexion uses
 * DATABASE_NAME without a prefix.
 */
package com.belsanor.movil089.db;

/**
 * Every field here is implicitly public static final. DATABASE_NAME is both the asset copied on
 * the first connect and the file name under the app's database directory.
 */
public interface ConstantsDB 
{
	/**
	 * Nombre de la base de datos
	 */
	public static final String DATABASE_NAME = "DB089.db";
	
/* ******************************************************
 * 				Definicion de tablas
 * ******************************************************
 */

	/**
	 * Tabla DENUNCIA
	 */
	public static final String TABLE_NAME_DENUNCIA = "DENUNCIA";
	
	/**
	 * Tabla SOSPECHOSOS
	 */
	
	public static final String TABLE_NAME_SOSPECHOSOS = "SOSPECHOSOS";
	
	/**
	 * Tabla VEHICULOS
	 */
	
	public static final String TABLE_NAME_VEHICULOS = "VEHICULOS";
	
	/**
	 * Tabla DELITOS
	 */
	public static final String TABLE_NAME_DELITOS = "DELITOS";
	
	/**
	 * Tabla MODALIDAD
	 */
	public static final String TABLE_NAME_MODALIDAD = "CATALOGO_EXTORFRAUDE";
	
	/**
	 * Tabla PAGO
	 */
	
	public static final String TABLE_NAME_PAGO = "PAGO_EXTORSION_FRAUDE";
	
	/**
	 * Tabla LLENADO
	 */
	
	public static final String TABLE_NAME_LLENADO = "LLENADO_EXTOR_FRAUDE";
	
	/**
	 * Tabla TIPO
	 */
	
	public static final String TABLE_NAME_TIPO = "CATALOGO_NUMERO_EXTOR";
	
	/**
	 * Tabla NUMERO
	 */
	
	public static final String TABLE_NAME_NUMEROS = "NUMEROS_EXTORSION";
	
	/**
	 * Tabla MONEDA
	 */
	
	public static final String TABLE_NAME_MONEDA = "CATALOGO_TIPOMONEDA";
	
	/**
	 * Tabla CONCEPTO_PAGO
	 */
	
	public static final String TABLE_NAME_CONCEPTO = "CATALOGO_CONCEPTO_PAGO";
	
	/**
	 * Tabla NOTA
	 */
	
	public static final String TABLE_NAME_NOTAS = "NOTAS_DENUNCIA_089";
	
	/**
	 * Tabla COMPLEXIONES
	 */
	public static final String TABLE_NAME_COMPLEXIONES = "COMPLEXIONES";
	
	/**
	 * Tabla COLORES
	 */
	public static final String TABLE_NAME_COLORES = "COLORES";
	
	/**
	 * Tabla TIPOS_CABELLO
	 */
	public static final String TABLE_NAME_TIPOS_CABELLO = "TIPOS_CABELLO";
	
	/**
	 * Tabla COLOR_OJOS
	 */
	public static final String TABLE_NAME_COLOR_OJOS = "COLOR_OJOS";
	
	/**
	 * Tabla COLOR_PIEL
	 */
	public static final String TABLE_NAME_COLOR_PIEL = "COLOR_PIEL";
	
	/**
	 * Tabla ANTEOJOS
	 */
	public static final String TABLE_NAME_ANTEOJOS = "ANTEOJOS";
	
	/**
	 * Tabla SENIAS
	 */
	public static final String TABLE_NAME_SENIAS = "SENIAS";
	
	/**
	 * Tabla TIPOS
	 */
	public static final String TABLE_NAME_TIPOS = "TIPOS";
	
	/**
	 * Tabla COLORES_AUTO
	 */
	public static final String TABLE_NAME_COLORES_AUTO = "COLORES_AUTO";
	
	/**
	 * Tabla CLASES
	 */
	public static final String TABLE_NAME_CLASES = "CLASES";
	
	/**
	 * Tabla MARCAS
	 */
	public static final String TABLE_NAME_MARCAS = "MARCAS";
	
	/**
	 * Tabla MODELOS
	 */
	public static final String TABLE_NAME_MODELOS = "MODELOS";
	
	/**
	 * Tabla LINEAS
	 */
	public static final String TABLE_NAME_LINEAS = "LINEAS";
	
	/**
	 * Tabla ESTADOS
	 */
	public static final String TABLE_NAME_ESTADOS = "ESTADOS";
	
	/**
	 * Tabla MUNICIPIOS
	 */
	public static final String TABLE_NAME_MUNICIPIOS = "MUNICIPIOS";
	
/*	**************************************************
 * 				Campos de las tablas.
 * **************************************************
 */
	
	/**
	 * Campos de la tabla SOSPECHOSOS
	 */
	public static final String SOSPECHOSOS_ID_SOSPECHOSO = "ID_SOSPECHOSO";
	/**
	 * These column names follow the same order as the columns blanked by
	 * QUERY_ELIMINAR_TABLA_SOSPECHOSOS, from NOMBRE to DESCRIPCION.
	 */
	public static final String SOSPECHOSOS_NOMBRE = "NOMBRE";
	public static final String SOSPECHOSOS_PATERNO = "PATERNO";
	public static final String SOSPECHOSOS_MATERNO = "MATERNO";
	public static final String SOSPECHOSOS_SEXO = "SEXO";
	/**
	 * EDAD is written as a number: the blanking query sets it to an unquoted 0, and
	 * QUERY_ACTUALIZAR_SOSPECHOSO formats it without quotes, while text columns are set to ''.
	 */
	public static final String SOSPECHOSOS_EDAD = "EDAD";
	public static final String SOSPECHOSOS_APODO = "APODO";
	public static final String SOSPECHOSOS_LOCALIZACION = "LOCALIZACION";
	/**
	 * These columns hold ids that the QUERY_LLENAR_SPINNER prefixes resolve to text; for example,
	 * ID_CABELLO 3 is looked up with QUERY_LLENAR_SPINNER_TIPOS_CABELLO plus "3".
	 */
	public static final String SOSPECHOSOS_ID_COMPLEXION = "ID_COMPLEXION";
	public static final String SOSPECHOSOS_ID_CABELLO = "ID_CABELLO";
	public static final String SOSPECHOSOS_ID_OJOS = "ID_OJOS";
	public static final String SOSPECHOSOS_ID_PIEL = "ID_PIEL";
	/**
	 * ANTEOJOS is written as text in both the blanking and the update query ('' and 'si').
	 */
	public static final String SOSPECHOSOS_ANTEOJOS = "ANTEOJOS";
	/**
	 * The constant name differs from its column: SOSPECHOSOS_SENIAS holds ID_SENIA, which is the
	 * text the raw SQL queries use.
	 */
	public static final String SOSPECHOSOS_SENIAS = "ID_SENIA";
	public static final String SOSPECHOSOS_DESCRIPCION = "DESCRIPCION";
	
	/**
	 * Campos de la tabla VEHICULOS
	 */
	public static final String VEHICULOS_ID_VEHICULO = "ID_VEHICULO";
	public static final String VEHICULOS_ID_CLASE = "ID_CLASE";
	public static final String VEHICULOS_ID_TIPO = "ID_TIPO";
	public static final String VEHICULOS_COMENTARIOS = "COMENTARIOS";
	public static final String VEHICULOS_PLACA = "PLACA";
	public static final String VEHICULOS_SERIE = "SERIE";
	/**
	 * The constant name and column text differ here: VEHICULOS_MARCA is ID_MARCA and
	 * VEHICULOS_MODELO is ID_MODELO.
	 */
	public static final String VEHICULOS_MARCA = "ID_MARCA";
	public static final String VEHICULOS_MODELO = "ID_MODELO";
	public static final String VEHICULOS_ID_ESTADO = "ID_ESTADO";
	public static final String VEHICULOS_ID_LINEA = "ID_LINEA";
	public static final String VEHICULOS_ID_COLOR_AUTO = "ID_COLOR_AUTO";
	/**
	 * I_SELECTED is the first column of QUERY_INSERTAR_VEHICULO, so value lists built for that
	 * query must start with it.
	 */
	public static final String VEHICULOS_I_SELECTED = "I_SELECTED";
	
	/**
	 * Campos de la tabla DELITOS
	 */
	public static final String DELITOS_ID_DELITO = "ID_DELITO";
	/**
	 * DELITOS pairs an id column with the text of the offence.
	 */
	public static final String DELITOS_DELITO = "DELITO";
	
	/**
	 * Campos de la tabla PAGO
	 */
	public static final String PAGO_ID_PAGO = "ID_PAGO";
	
	/**
	 * Campos de la tabla COMPLEXIONES
	 */
	public static final String COMPLEXIONES_ID_COMPLEXION = "ID_COMPLEXION";
	/**
	 * Each lookup table below pairs an id column with a text column, and its spinner query selects
	 * that text by id.
	 */
	public static final String COMPLEXIONES_COMPLEXION = "COMPLEXION";
	
	/**
	 * Campos de la tabla TIPOS_CABELLO
	 */
	public static final String TIPOS_CABELLO_ID_TIPO = "ID_TIPO";
	public static final String TIPOS_CABELLO_TIPO = "TIPO";
	
	/**
	 * Campos de la tabla COLOR_OJOS
	 */
	public static final String COLOR_OJOS_ID_COLOR = "ID_COLOR";
	public static final String COLOR_OJOS_COLOR = "COLOR";
	
	/**
	 * Campos de la tabla COLOR_PIEL
	 */
	public static final String COLOR_PIEL_ID_PIEL = "ID_PIEL";
	public static final String COLOR_PIEL_PIEL = "PIEL";
	
	/**
	 * Campos de la tabla ANTEOJOS
	 */
	public static final String ANTEOJOS_ID_ANTEOJOS = "ID_ANTEOJOS";
	public static final String ANTEOJOS_ANTEOJOS = "ANTEOJOS";
	
	/**
	 * Campos de la tabla TIPOS
	 */
	public static final String TIPOS_ID_CLASE = "ID_CLASE";
	/**
	 * TIPOS carries ID_CLASE next to its own ID_TIPO, so a type row holds a class id.
	 */
	public static final String TIPOS_ID_TIPO = "ID_TIPO";
	public static final String TIPOS_TIPO = "TIPO";
	
	/**
	 * Campos de la tabla MUNICIPIOS
	 */
	public static final String MUNICIPIOS_ID_MUNICIPIO = "ID_MUNICIPIO";
	/**
	 * MUNICIPIOS rows carry ID_ESTADO and VERSION next to the name; ESTADOS also has a VERSION
	 * column.
	 */
	public static final String MUNICIPIOS_NOMBRE ="NOMBRE";
	public static final String MUNICIPIOS_VERSION = "VERSION";
	public static final String MUNICIPIOS_ID_ESTADO = "ID_ESTADO";
	
	/**
	 * Campos de la tabla ESTADOS
	 */
	public static final String ESTADOS_NOMBRE = "NOMBRE";
	public static final String ESTADOS_VERSION = "VERSION";
	
/* *******************************************************************
 * Aqui inicia la definicion de las consultas necesarias para llenar 
 * los SpinnersDelitos y para hacer el caso de las llaves foraneas.
 * *******************************************************************
 */
	
	public static final String QUERY_LLENAR_SPINNER_TIPOS_CABELLO = "SELECT TIPO FROM TIPOS_CABELLO WHERE ID_TIPO = ";
	/**
	 * Each prefix ends in "= " and needs an id appended; for example,
	 * QUERY_LLENAR_SPINNER_COLOR_OJOS + 2 gives "SELECT COLOR FROM COLOR_OJOS WHERE ID_COLOR = 2",
	 * and Conexion.consulta returns its first cell or "".
	 */
	public static final String QUERY_LLENAR_SPINNER_COLOR_OJOS = "SELECT COLOR FROM COLOR_OJOS WHERE ID_COLOR = ";
	public static final String QUERY_LLENAR_SPINNER_COLOR_PIEL = "SELECT PIEL FROM COLOR_PIEL WHERE ID_PIEL = ";
	public static final String QUERY_LLENAR_SPINNER_COMPLEXIONES = "SELECT COMPLEXION FROM COMPLEXIONES WHERE ID_COMPLEXION = ";
	/**
	 * The text column SENIA is read from SENIAS by ID_SENIA, the same column name that SOSPECHOSOS
	 * stores.
	 */
	public static final String QUERY_LLENAR_SPINNER_SENIA = "SELECT SENIA FROM SENIAS WHERE ID_SENIA = ";
	public static final String QUERY_LLENAR_SPINNER_ANTEOJOS = "SELECT ANTEOJOS FROM ANTEOJOS WHERE ID_ANTEOJOS = ";
	public static final String QUERY_LLENAR_SPINNER_CLASE = "SELECT CLASE FROM CLASES WHERE ID_CLASE = ";
	public static final String QUERY_LLENAR_SPINNER_TIPO = "SELECT TIPO FROM TIPOS WHERE ID_TIPO = ";
	public static final String QUERY_LLENAR_SPINNER_MODELOS = "SELECT MODELO FROM MODELOS WHERE ID_MODELO = ";
	public static final String QUERY_LLENAR_SPINNER_MARCAS = "SELECT MARCA FROM MARCAS WHERE ID_MARCA = ";
	/**
	 * COLORES_AUTO is keyed by ID_COLOR_AUTO, the same column name that VEHICULOS stores.
	 */
	public static final String QUERY_LLENAR_SPINNER_COLORV = "SELECT COLOR_AUTO FROM COLORES_AUTO WHERE ID_COLOR_AUTO = ";
	public static final String QUERY_LLENAR_SPINNER_LINEAS = "SELECT LINEA FROM LINEAS WHERE ID_LINEA = ";
	public static final String QUERY_LLENAR_SPINNER_ESTADOS = "SELECT NOMBRE FROM ESTADOS WHERE ID_ESTADO = ";
	
	/**
	 * This prefix ends in VALUES and lists 16 columns; Conexion.actualizar(query, valores) adds "
	 * ( valores )", so valores must be 16 comma-separated SQL literals in this order, with text
	 * quoted.
	 */
	public static final String QUERY_INSERTAR_SOSPECHOSO = "INSERT INTO SOSPECHOSOS (ID_SOSPECHOSO, NOMBRE, PATERNO, MATERNO, SEXO, EDAD, APODO, LOCALIZACION, ID_COMPLEXION, ID_CABELLO, ID_OJOS, ID_PIEL, ANTEOJOS, ID_SENIA, DESCRIPCION, ID_DENUNCIA) VALUES";
	/**
	 * This is the same statement Conexion.eliminarTabla runs for SOSPECHOSOS; it has no WHERE
	 * clause, so it applies to every row.
	 */
	public static final String QUERY_ELIMINAR_TABLA_SOSPECHOSOS = "UPDATE SOSPECHOSOS SET NOMBRE = '', PATERNO = '', MATERNO = '', SEXO = '', EDAD = 0, APODO = '', LOCALIZACION = '', ID_COMPLEXION = 0, ID_CABELLO = 0, ID_OJOS = 0, ID_PIEL = 0, ANTEOJOS = '', ID_SENIA = 0, DESCRIPCION = ''";
	/**
	 * It yields the same statement as QUERY_INSERTAR_SOSPECHOSO: rows go into SOSPECHOSOS with the
	 * same 16 columns.
	 */
	public static final String QUERY_INSERTAR_CONCEPTO = "INSERT INTO SOSPECHOSOS (ID_SOSPECHOSO, NOMBRE, PATERNO, MATERNO, SEXO, EDAD, APODO, LOCALIZACION, ID_COMPLEXION, ID_CABELLO, ID_OJOS, ID_PIEL, ANTEOJOS, ID_SENIA, DESCRIPCION, ID_DENUNCIA) VALUES";
	/**
	 * There are nine %s slots: table name, ID_SOSPECHOSO, six quoted text values and an unquoted
	 * EDAD. The text slots are already inside single quotes, so callers pass raw text that must
	 * not contain a quote, and the remaining columns are fixed at 1 or 'si'.
	 */
	public static final String QUERY_ACTUALIZAR_SOSPECHOSO = "UPDATE %s SET ID_SOSPECHOSO = %s, "
			+ "NOMBRE = '%s', PATERNO = '%s', MATERNO = '%s', SEXO = '%s', EDAD = %s, APODO = '%s', "
			+ "LOCALIZACION = '%s', ID_COMPLEXION = 1, "
			+ "ID_CABELLO = 1, ID_OJOS = 1, ID_PIEL = 1, "
			+ "ANTEOJOS = 'si', ID_SENIA = 1, DESCRIPCION = 'si'";

	/**
	 * This prefix lists 14 columns and ends in "VALUES ", so the value list appended in
	 * parentheses must give 14 literals in this order, starting with I_SELECTED and ending with
	 * TIPO.
	 */
	public static final String QUERY_INSERTAR_VEHICULO = "INSERT INTO VEHICULOS (I_SELECTED, ID_VEHICULO, ID_CLASE, ID_TIPO, COMENTARIOS, PLACA, SERIE, MARCA, MODELO, ID_ESTADO, ID_LINEA, ID_COLOR_AUTO, ID_DENUNCIA, TIPO) VALUES ";

	/**
	 * This is the same statement Conexion.eliminarTabla runs for VEHICULOS; it has no WHERE
	 * clause, so every row is blanked.
	 */
	public static final String QUERY_ELIMINAR_TABLA_VEHICULOS = "UPDATE VEHICULOS SET PLACA = '', SERIE = '', MARCA = '', MODELO = '', ID_ESTADO = 0, ID_LINEA = 0, ID_COLOR_AUTO = 0, ID_CLASE = 0, ID_TIPO = 0, COMENTARIOS = ''";
}
