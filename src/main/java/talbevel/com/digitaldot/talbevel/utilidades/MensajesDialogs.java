/*
 * Holds the app's user-facing texts as constant string arrays, one array per message, each with
 * four translations in fixed positions: Spanish at index 0, English at 1, French at 2 and German
 * at 3. The class has no methods and no instance state, and nothing here selects a language. A
 * caller reads a field and takes one entry by position, so every array must keep the same
 * four-slot order. IDIOMA lists the codes ES, EN, FR and DE in that same order, which ties each
 * position to one language across the whole class. The groups cover login and registration errors,
 * form validation, loading and sending failures, in-progress texts, success notices, titles, menu
 * labels, maintenance choices and language switching.
 */
package talbevel.com.digitaldot.talbevel.utilidades;

/**
 * No constructor is declared, so the implicit public one exists. No instance is needed, because
 * every member is static and read straight from the class.
 */
public class MensajesDialogs {

    /**
     * The form String NAME[] is legal Java and gives the same String[] type as String[] NAME.
     * Entries 1 to 3 translate the Spanish text at index 0, and the same holds for every array
     * below.
     */
    public static final String ERROR_LOGIN_FACEBOOK[] = {
            "No se ha podido loguear con facebook",
            "Unable to login with facebook",
            "Impossible de se connecter avec facebook",
            "Einloggen mit Facebook nicht möglich"
    };

    /**
     * The code "(1)" is written into all four entries as literal text. This array and
     * ERROR_LOGIN_RS_2 differ only in that digit, so the caller picks one by choosing the array
     * for the failing step.
     */
    public static final String ERROR_LOGIN_RS_1[] = {
            "Error de tipo:(1) al loguearse con redes sociales",
            "Type error: (1) when logging in with social networks",
            "Type error: (1) lors de la connexion avec les réseaux sociaux",
            "Tippfehler: (1) beim Einloggen mit sozialen Netzwerken"
    };

    /**
     * Wording matches ERROR_LOGIN_RS_1 except for the code (2). Keep the digit the same in all
     * four languages, so one report reads the same whatever the selected position.
     */
    public static final String ERROR_LOGIN_RS_2[] = {
            "Error de tipo:(2) al loguearse con redes sociales",
            "Type error: (2) when logging in with social networks",
            "Erreur de type:(2) lors de la connexion avec les réseaux sociaux",
            "Tippfehler: (2) beim Einloggen mit sozialen Netzwerken"
    };

    /**
     * Plain-login counterpart of ERROR_LOGIN_RS_1, without the social-network wording. The code
     * (1) is again literal text, not a value computed anywhere in this class.
     */
    public static final String ERROR_LOGIN_1[] = {
            "Error de tipo:(1) al loguearse",
            "Type error: (1) when logging",
            "Type d'erreur: (1) lors de la connexion",
            "Tippfehler: (1) bei der Anmeldung"
    };

    /**
     * Pairs with ERROR_LOGIN_1 and differs only in the code (2). A new code needs a new array,
     * because the digit is part of each sentence.
     */
    public static final String ERROR_LOGIN_2[] = {
            "Error de tipo:(2) al loguearse",
            "Type error: (2) when logging",
            "Type d'erreur: (2) lors de la connexion",
            "Tippfehler: (2) bei der Anmeldung"
    };

    /**
     * This is the only numbered registration error in the class. Detailed failures use
     * ERROR_REGISTER_GENERAL, which takes appended text.
     */
    public static final String ERROR_REGISTER_1[] = {
            "Error del tipo:(1) al intentar registro",
            "Type error: (1) when trying to register",
            "Type d'erreur: (1) lors de la tentative d'enregistrement",
            "Tippfehler: (1) wenn versucht wird, sich zu registrieren"
    };

    /**
     * Each entry ends with a colon and a space, so appending a detail string forms one sentence.
     * For example, index 1 plus "timeout" reads "The login could not be completed due to the
     * error: timeout".
     */
    public static final String ERROR_LOGIN_GENERAL[] = {
            "No se ha podido completar el login debido al error: ",
            "The login could not be completed due to the error: ",
            "La connexion n'a pas pu être effectuée en raison de l'erreur: ",
            "Die Anmeldung konnte aufgrund des Fehlers nicht abgeschlossen werden: "
    };

    /**
     * This is a prefix for appended error detail, like ERROR_LOGIN_GENERAL. The German entry ends
     * at the colon with no trailing space, so text appended at index 3 follows the colon directly.
     */
    public static final String ERROR_REGISTER_GENERAL[] = {
            "No se ha podido completar el registro debido al error: ",
            "The registration could not be completed due to the error: ",
            "L'enregistrement n'a pas pu être terminé en raison de l'erreur: ",
            "Die Registrierung konnte aufgrund des Fehlers nicht abgeschlossen werden:"
    };

    /**
     * This is a complete message with no trailing separator. The numbered ERROR_CONEXION_1 and
     * ERROR_CONEXION_2 below differ, because they end in ": " and expect a suffix.
     */
    public static final String ERROR_CONEXION[] = {
            "Error en la conexión",
            "Error in connection",
            "Erreur de connexion",
            "Verbindungsfehler"
    };

    /**
     * Each entry ends in ": " so a detail can follow. The French entry also starts with a space,
     * so any concatenation at index 2 keeps that leading space.
     */
    public static final String ERROR_CONEXION_1[] = {
            "Error en la conexión 1: ",
            "Error in connection 1: ",
            " Erreur dans la connexion 1: ",
            "Fehler in der Verbindung 1: "
    };

    /**
     * Same layout as ERROR_CONEXION_1, including the leading space in the French entry, with the
     * number 2 in place of 1.
     */
    public static final String ERROR_CONEXION_2[] = {
            "Error en la conexión 2: ",
            "Error in connection 2: ",
            " Erreur dans la connexion 2: ",
            "Fehler in der Verbindung 2: "
    };

    /**
     * The validation texts from here on are finished sentences with nothing appended. The field
     * name follows a colon in each language, so the same pattern carries over when a field is
     * added.
     */
    public static final String NOMBRE_VACIO[] = {
            "Es necesario rellenar el campo: Nombre",
            "It is necessary to fill in the field: Name",
            "Il faut remplir le champ: Nom",
            "Es ist notwendig, das Feld auszufüllen: Name"
    };

    /**
     * Same pattern as NOMBRE_VACIO, naming the pool-name field instead of the person's name.
     */
    public static final String NOMBRE_PISCINA_VACIO[] = {
            "Es necesario rellenar el campo: Nombre piscina",
            "It is necessary to fill in the field: Name Pool",
            "Il faut remplir le champ: Pool de noms",
            "Es ist notwendig, das Feld auszufüllen: Name Pool"
    };

    /**
     * The limits of 2 and 80 characters exist only as text here. No shared constant feeds them, so
     * if the validation changes, all four entries must be edited by hand to match.
     */
    public static final String NOMBRE_TAMAÑO[] = {
            "Es necesario que el nombre contenga entre 2 y 80 caracteres",
            "It is necessary that the name contain between 2 and 80 characters",
            "Il faut que le nom contienne entre 2 et 80 caractères",
            "Es ist notwendig, dass der Name zwischen 2 und 80 Zeichen enthält"
    };

    /**
     * Short validation text with no field name or limit in it, so the same array fits any input
     * that checks letter case.
     */
    public static final String NOMBRE_MAYUS[] = {
            "Es necesario que respetes las mayúsculas",
            "It is necessary that you respect the capital letters",
            "Il faut que vous respectiez les majuscules",
            "Es ist notwendig, dass Sie die Großbuchstaben beachten"
    };

    /**
     * This one asks for a selection, not a typed value, and uses the same "select" wording as
     * CATEGORIA and VIA.
     */
    public static final String FECHA_NACIMIENTO[] = {
            "Es necesario seleccionar: Fecha de nacimiento",
            "It is necessary to select: Date of birth",
            "Il faut sélectionner: Date de naissance",
            "Es ist notwendig auszuwählen: Geburtsdatum"
    };

    /**
     * First of the two email texts. This one covers an empty field, and EMAIL_FORMATO covers a
     * value that is present but badly formed.
     */
    public static final String EMAIL_VACIO[] = {
            "Es necesario rellenar el campo: Email",
            "It is necessary to fill in the field: Email",
            "Il faut remplir le champ: Email",
            "Sie müssen das Feld ausfüllen: E-Mail"
    };

    /**
     * The sample address is part of each sentence and is written differently per language. In the
     * French and German entries the sample itself is translated, so there is no single literal to
     * search for.
     */
    public static final String EMAIL_FORMATO[] = {
            "El campo email debe tener un formato de email: example@example.es",
            "The email field must have an email format: example@example.es",
            "Le champ de courrier électronique doit avoir un format de courrier électronique: exemple@exemple.es",
            "Das E-Mail-Feld muss ein E-Mail-Format haben: beispiel@beispiel.es"
    };

    /**
     * Covers the empty confirmation field. The mismatch between the two email fields is a separate
     * message in EMAIL_COINCIDAN.
     */
    public static final String EMAIL_CONFIRMAR_VACIO[] = {
            "Es necesario rellenar el campo: Confirmar email",
            "It is necessary to fill in the field: Confirm email",
            "Il est nécessaire de remplir le champ: Confirmer l'email",
            "Es ist notwendig, das Feld auszufüllen: Email bestätigen"
    };

    /**
     * Follows EMAIL_CONFIRMAR_VACIO. It makes sense only once both fields have values, since an
     * empty confirmation already has its own text.
     */
    public static final String EMAIL_COINCIDAN[] = {
            "Es necesario que ambos emails coincidan",
            "It is necessary that both emails match",
            "Il est nécessaire que les deux emails correspondent",
            "Es ist notwendig, dass beide E-Mails übereinstimmen"
    };

    /**
     * The empty-phone text. Format problems use PHONE_FORMATO, so a blank field and a badly formed
     * field give different texts.
     */
    public static final String PHONE_VACIO[] = {
            "Es necesario rellenar el campo: Teléfono",
            "It is necessary to fill in the field: Telephone",
            "Il faut remplir le champ: Téléphone",
            "Es ist notwendig, das Feld zu füllen: Telefon"
    };

    /**
     * The 000-000-000 pattern is display text only and is the same in every language. It shows
     * nine digits in three groups of three, and nothing in this class enforces it.
     */
    public static final String PHONE_FORMATO[] = {
            "Es necesario que teléfono tenga formato: 000-000-000",
            "It is necessary that phone has format: 000-000-000",
            "Il est nécessaire que le téléphone ait le format: 000-000-000",
            "Es ist notwendig, dass das Telefon das Format: 000-000-000 hat"
    };

    /**
     * The comma after the last entry is allowed in Java array initialisers and adds no element, as
     * is the blank line before the brace. The array still has four entries, so index 3 is the
     * German text.
     */
    public static final String ADDRESS_VACIO[] = {
            "Es necesario rellenar el campo: Dirección",
            "It is necessary to fill in the field: Address",
            "Il faut remplir le champ: Adresse",
            "Es ist notwendig, das eld zu füllen: Adresse",

    };

    /**
     * The range of 4 to 150 characters is stated only in the text. Like the other size messages,
     * it must be kept in step with the check by hand.
     */
    public static final String ADDRESS_TAMAÑO[] = {
            "Es necesario que dirección contenga entre 4 y 150 caracteres",
            "It is necessary that address contains between 4 and 150 characters",
            "Il est nécessaire que l'adresse contienne entre 4 et 150 caractères",
            "Es ist notwendig, dass die Adresse zwischen 4 und 150 Zeichen enthält"
    };

    /**
     * The pool-address counterpart of ADDRESS_VACIO. It has different wording, so it is a separate
     * array and not the generic field text.
     */
    public static final String ADDRESS_POOL_VACIO[] = {
            "Es necesario indicar la dirección de la piscina",
            "It is necessary to indicate the direction of the pool",
            "Il est nécessaire d'indiquer la direction de la piscine",
            "Es ist notwendig, die Richtung des Pools anzugeben"
    };

    /**
     * Its limits of 2 and 16 characters are independent of ADDRESS_TAMAÑO's 4 to 150, even though
     * both concern an address. Changing one does not change the other.
     */
    public static final String ADDRESS_POOL_TAMAÑO[] = {
            "Es necesario que ubicación contenga entre 2 y 16 caracteres",
            "It is necessary that location contain between 2 and 16 characters",
            "Il est nécessaire que l'emplacement contient entre 2 et 16 caractères",
            "Es ist notwendig, dass der Ort zwischen 2 und 16 Zeichen enthält"
    };

    /**
     * Asks for the pool's locality. It sits next to ADDRESS_POOL_VACIO so that the street and the
     * locality can be reported separately.
     */
    public static final String ADDRESS_POOL_LOCALITY[] = {
            "Es necesario indicar la localidad de la piscina",
            "It is necessary to indicate the location of the pool",
            "Il est nécessaire d'indiquer l'emplacement de la piscine",
            "Es ist notwendig, den Standort des Pools anzugeben"
    };

    /**
     * The empty-city text. The English entry names the field Locality while the other entries use
     * the word for city, so a label change must be checked in each language.
     */
    public static final String CIUDAD_VACIO[] = {
            "Es necesario rellenar el campo: Ciudad",
            "It is necessary to fill in the field: Locality",
            "Il faut remplir le champ: Ville",
            "Es ist notwendig, das Feld zu füllen: Stadt"
    };

    /**
     * The limits of 2 and 50 characters appear only here as text, in all four languages.
     */
    public static final String CIUDAD_TAMAÑO[] = {
            "Es necesario que ciudad contenga entre 2 y 50 caracteres",
            "It is necessary that locality contains between 2 and 50 characters",
            "Il faut que la ville contienne entre 2 et 50 caractères",
            "Es ist notwendig, dass die Stadt zwischen 2 und 50 Zeichen enthält"
    };

    /**
     * The empty postal-code text. A wrong format is reported by POSTAL_FORMATO, which gives no
     * pattern.
     */
    public static final String POSTAL_VACIO[] = {
            "Es necesario rellenar el campo: Código postal",
            "It is necessary to fill in the field: Postal code",
            "Il faut remplir le champ: Code postal",
            "Es ist notwendig, das Feld auszufüllen: Postleitzah"
    };

    /**
     * Unlike PHONE_FORMATO, this text gives no sample pattern, so it stays correct whatever postal
     * rule the check applies. The trailing comma adds no element.
     */
    public static final String POSTAL_FORMATO[] = {
            "Es necesario formato correcto de código postal",
            "Correct postal code format is necessary",
            "Un format de code postal correct est nécessaire",
            "Das richtige Postleitzahlenformat ist erforderlich",
    };

    /**
     * A numbered email-sending error with the code (1). Free-form failures use
     * EMAIL_ERROR_GENERAL.
     */
    public static final String EMAIL_ERROR_1[] = {
            "Error de tipo:(1) al enviar email",
            "Type error: (1) when sending email",
            "Type d'erreur: (1) lors de l'envoi de courrier électronique",
            "Tippfehler: (1) beim Senden einer E-Mail"
    };

    /**
     * A prefix for an appended cause. The separators differ by language: English ends in a colon
     * without a space and French has no colon, so the joined output differs at indexes 1 and 2.
     */
    public static final String EMAIL_ERROR_GENERAL[] = {
            "No se ha podido enviar email debido al error: ",
            "Could not send email due to error:",
            "Impossible d'envoyer un courrier électronique en raison d'une erreur",
            "E-Mail konnte aufgrund eines Fehlers nicht gesendet werden: "
    };

    /**
     * The empty-password text. The length and match checks have their own arrays just below.
     */
    public static final String PASS_VACIA[] = {
            "Es necesario rellenar el campo: Contraseña",
            "It is necessary to fill in the field: Password",
            "Il faut remplir le champ: Mot de passe",
            "Es ist notwendig, das Feld zu füllen: Passwort"
    };

    /**
     * States a range of 6 to 16 characters. The maximum is the same number as in
     * ADDRESS_POOL_TAMAÑO, but the two arrays are unrelated and must be edited separately.
     */
    public static final String PASS_TAMAÑO[] = {
            "Es necesario que contraseña contenga entre 6 y 16 caracteres",
            "It is necessary that password contains between 6 and 16 characters",
            "Il est nécessaire que le mot de passe contienne entre 6 et 16 caractèr",
            "Es ist notwendig, dass das Passwort zwischen 6 und 16 Zeichen enthält"
    };

    /**
     * The empty confirm-password text. A mismatch is reported separately by PASS_COINCIDAN.
     */
    public static final String PASS_CONFIRM_VACIA[] = {
            "Es necesario rellenar el campo: Confirmar contraseña",
            "It is necessary to fill in the field: Confirm password",
            "Il faut remplir le champ: Confirmer le mot de passe",
            "Es ist notwendig, das Feld auszufüllen: Passwort bestätigen"
    };

    /**
     * The password counterpart of EMAIL_COINCIDAN, meant for when both fields are filled but
     * differ.
     */
    public static final String PASS_COINCIDAN[] = {
            "Es necesario que ambas contraseñas coincidan",
            "It is necessary that both password match",
            "Il est nécessaire que les deux mots de passe correspondent",
            "Es ist notwendig, dass beide Passwörter übereinstimmen"
    };

    /**
     * Names the measures field. The sentence form matches the other empty-field texts so they read
     * alike in each language.
     */
    public static final String MEDIDAS_VACIA[] = {
            "Es necesario rellenar el campo: Medidas",
            "It is necessary to fill in the field: Measures",
            "Il faut remplir le champ: Mesures",
            "Es ist notwendig, das Feld zu füllen: Maßnahmen"
    };

    /**
     * A selection prompt, not a typed field, just like FECHA_NACIMIENTO and VIA.
     */
    public static final String CATEGORIA[] = {
            "Es necesario seleccionar una categoría",
            "It is necessary to select a category",
            "Il faut sélectionner une catégorie",
            "Es ist notwendig, eine Kategorie auszuwählen"
    };

    /**
     * Asks for a street-type selection. The translated entries render "vía" with their own words,
     * so keep them aligned when editing.
     */
    public static final String VIA[] = {
            "Es necesario seleccionar un tipo de vía",
            "It is necessary to select a type of track",
            "Il est nécessaire de sélectionner un type de piste",
            "Es ist notwendig, einen Tracktyp auszuwählen"
    };

    /**
     * Covers an empty message body before sending. SMS_EXITO and the numbered SMS errors cover the
     * outcomes.
     */
    public static final String SMS_VACIA[] = {
            "Es necesario indicar el mensaje",
            "It is necessary to indicate the message",
            "Il est nécessaire d'indiquer le message",
            "Es ist notwendig, die Nachricht anzuzeigen"
    };

    /**
     * The success notice. The German entry has no final full stop, unlike the other three.
     */
    public static final String SMS_EXITO[] = {
            "Mensaje enviado con éxito.",
            "Message sent succesfully.",
            "Message envoyé avec succès.",
            "Nachricht erfolgreich gesendet"
    };

    /**
     * Codes (1) and (3) exist for sending and there is no (2) array in this class. The digit sits
     * inside each translated sentence.
     */
    public static final String SMS_ERROR_1[] = {
            "Error de tipo:(1) al enviar mensaje",
            "Type error: (1) when sending message",
            "Type d'erreur: (1) lors de l'envoi du message",
            "Type error: (1) beim Senden einer Nachricht"
    };

    /**
     * Same as SMS_ERROR_1 except for the code (3).
     */
    public static final String SMS_ERROR_3[] = {
            "Error de tipo:(3) al enviar mensaje",
            "Type error: (3) when sending message",
            "Type d'erreur: (3) lors de l'envoi du message",
            "Type error: (3) beim Senden einer Nachricht"
    };

    /**
     * Loading counterpart of SMS_ERROR_1, with code (1).
     */
    public static final String SMS_LOAD_1[] = {
            "Error de tipo:(1) al cargar mensaje",
            "Type error: (1) when loading message",
            "Type d'erreur: (1) lors du chargement du message",
            "Type error: (1) beim Laden der Nachricht"
    };

    /**
     * Loading error with code (3), parallel to SMS_ERROR_3 for sending.
     */
    public static final String SMS_LOAD_3[] = {
            "Error de tipo:(3) al cargar mensaje",
            "Type error: (3) when loading message",
            "Type d'erreur: (3) lors du chargement du message",
            "Type error: (3) beim Laden der Nachricht"
    };

    /**
     * A prefix for appended detail when loading messages fails. The German entry ends at the colon
     * with no space.
     */
    public static final String SMS_LOAD_GENERAL[] = {
            "No se ha podido cargar los mensajes debido al error: ",
            "The messages could not be loaded due to the error: ",
            "Les messages n'ont pas pu être chargés en raison de l'erreur: ",
            "Die Nachrichten konnten aufgrund des Fehlers nicht geladen werden:"
    };

    /**
     * A prefix for appended detail when sending fails. Each entry ends in ": ".
     */
    public static final String SMS_GENERAL[] = {
            "No se pudo enviar el mensaje debido a un error: ",
            "Unable to send message due to error: ",
            "Impossible d'envoyer un message en raison d'une erreur: ",
            "Nachricht konnte aufgrund eines Fehlers nicht gesendet werden: "
    };

    /**
     * A full sentence about an address that cannot be shown on a map. It has no separator for a
     * suffix.
     */
    public static final String RUTA_ERROR[] = {
            "Dirección errónea, imposible mostrarla en Google Maps.",
            "Wrong address, impossible to show in Google Maps.",
            "Mauvaise adresse, impossible à afficher dans Google Maps.",
            "Falsche Adresse, kann in Google Maps nicht angezeigt werden."
    };

    /**
     * Route-loading error with code (1).
     */
    public static final String RUTA_ERROR_1[] = {
            "Error de tipo:(1) al cargar rutas",
            "Type error: (1) when loading routes",
            "Erreur de type: (1) lors du chargement des itinéraires",
            "Tippfehler: (1) beim Laden von Routen"
    };

    /**
     * Route-loading error with code (3), matching the (1) and (3) pairs used for messages and
     * news.
     */
    public static final String RUTA_ERROR_3[] = {
            "Error de tipo:(3) al cargar rutas",
            "Type error: (3) when loading routes",
            "Erreur de type: (3) lors du chargement des itinéraires",
            "Tippfehler: (3) beim Laden von Routen"
    };

    /**
     * Holds exactly the same four strings as RUTA_ERROR, and the trailing comma adds no element.
     * The two arrays are separate objects, so editing one leaves the other unchanged.
     */
    public static final String RUTA_ERROR_GENERAL[] = {
            "Dirección errónea, imposible mostrarla en Google Maps.",
            "Wrong address, impossible to show in Google Maps.",
            "Mauvaise adresse, impossible à afficher dans Google Maps.",
            "Falsche Adresse, kann in Google Maps nicht angezeigt werden.",
    };

    /**
     * Pool-registration error with code (1). Detailed causes go through PISCINA_REGISTER_GENERAL.
     */
    public static final String PISCINA_ERROR_1[] = {
            "Error de tipo:(1) al intentar registrar piscina",
            "Type error: (1) when trying to register pool",
            "Erreur de type: (1) lors de la tentative d'enregistrement du pool",
            "Type error: (1) wenn versucht wird, den Pool zu registrieren"
    };

    /**
     * Pool-loading error with code (1).
     */
    public static final String PISCINA_LOAD_ERROR_1[] = {
            "Error de tipo:(1) al intentar cargar piscinas",
            "Type error: (1) when trying to load pools",
            "Erreur de type: (1) en essayant de charger des pools",
            "Type error: (1) wenn versucht wird, Pools zu laden"
    };

    /**
     * Pool-loading error with code (3).
     */
    public static final String PISCINA_LOAD_ERROR_3[] = {
            "Error de tipo:(3) al intentar cargar piscinas",
            "Type error: (3) when trying to load pools",
            "Erreur de type: (3) en essayant de charger des pools",
            "Type error: (3) wenn versucht wird, Pools zu laden"
    };

    /**
     * A prefix for appended detail when loading pools fails. Every entry ends in ": ".
     */
    public static final String PISCINA_LOAD_GENERAL[] = {
            "No se ha podido cargar piscinas debido al error: ",
            "Failed to load pools due to error: ",
            "Échec du chargement des pools en raison d'une erreur: ",
            "Fehler beim Laden von Pools aufgrund eines Fehlers: "
    };

    /**
     * A prefix for appended detail when registering a pool fails. Every entry ends in ": ".
     */
    public static final String PISCINA_REGISTER_GENERAL[] = {
            "No se ha podido registrar una nueva piscina debido al error: ",
            "Could not register a new pool due to the error: ",
            "Impossible d'enregistrer un nouveau pool en raison de l'erreur: ",
            "Aufgrund des Fehlers konnte kein neuer Pool registriert werden: "
    };

    /**
     * A complete sentence asking for a more exact pool location. It has no number and no suffix.
     */
    public static final String PISCINA_EDIT_PRECISION[] = {
            "Es necesario mayor precisión en la localización de la piscina.",
            "Greater precision is needed in the location of the pool.",
            "Une plus grande précision est nécessaire à l'emplacement de la piscine.",
            "Größere Genauigkeit ist am Standort des Pools erforderlich."
    };

    /**
     * The generic edit-success text. SATISFACCION_EDIT_POOL is the pool-specific one.
     */
    public static final String EDIT_EXITO[] = {
            "Edición completada con éxito.",
            "Edition completed successfully.",
            "Edition terminée avec succès.",
            "Die Edition wurde erfolgreich abgeschlossen."
    };

    /**
     * Edit error with code (1).
     */
    public static final String EDIT_ERROR_1[] = {
            "Error de tipo:(1) al intentar editar",
            "Type error: (1) when trying to edit",
            "Tapez erreur: (1) lorsque vous essayez de modifier",
            "Type error: (1) beim Versuch zu bearbeiten"
    };

    /**
     * Edit error with code (3), matching the (1)/(3) pattern of the load errors.
     */
    public static final String EDIT_ERROR_3[] = {
            "Error de tipo:(3) al intentar editar",
            "Type error: (3) when trying to edit",
            "Tapez erreur: (3) lorsque vous essayez de modifier",
            "Type error: (3) beim Versuch zu bearbeiten"
    };

    /**
     * A prefix for appended detail when an edit fails, ending in ": " in each language.
     */
    public static final String EDIT_GENERAL[] = {
            "No se ha podido completar la edición debido al error: ",
            "The edition could not be completed due to the error: ",
            "L'édition n'a pas pu être complétée à cause de l'erreur: ",
            "Die Ausgabe konnte aufgrund des Fehlers nicht abgeschlossen werden: "
    };

    /**
     * News-loading error with code (1).
     */
    public static final String NEWS_ERROR_1[] = {
            "Error de tipo:(1) al cargar noticias",
            "Type error: (1) when loading news",
            "Type d'erreur: (1) lors du chargement des nouvelles",
            "Tippfehler: (1) beim Laden von Nachrichten"
    };

    /**
     * News-loading error with code (3).
     */
    public static final String NEWS_ERROR_3[] = {
            "Error de tipo:(3) al cargar noticias",
            "Type error: (3) when loading news",
            "Type d'erreur: (3) lors du chargement des nouvelles",
            "Tippfehler: (3) beim Laden von Nachrichten"
    };

    /**
     * A prefix for appended detail when news fails to load.
     */
    public static final String NEWS_GENERAL[] = {
            "No se ha podido cargar noticias debido al error: ",
            "Unable to load news due to error: ",
            "Impossible de charger les nouvelles en raison d'une erreur: ",
            "Nachrichten können aufgrund eines Fehlers nicht geladen werden: "
    };

    /**
     * Success notice for creating a fault entry. It is a full sentence with a final full stop in
     * all four languages.
     */
    public static final String AVERIA_EXITO[] = {
            "Avería creada con éxito.",
            "Fault created successfully.",
            "Erreur créée avec succès.",
            "Fehler wurde erfolgreich erstellt."
    };

    /**
     * This is the only group here with a code (0). The series runs (0), (1), (2), each as a
     * separate array.
     */
    public static final String AVERIA_ERROR_0[] = {
            "Error de tipo:(0) al intentar crear una avería.",
            "Type error: (0) when trying to create an issue.",
            "Tapez erreur: (0) lorsque vous essayez de créer une erreur.",
            "Type error: (0) wenn versucht wird, einen Fehler zu erzeugen."
    };

    /**
     * Same sentence as AVERIA_ERROR_0, with code (1).
     */
    public static final String AVERIA_ERROR_1[] = {
            "Error de tipo:(1) al intentar crear una avería.",
            "Type error: (1) when trying to create an issue.",
            "Tapez erreur: (1) lorsque vous essayez de créer une erreur.",
            "Type error: (1) wenn versucht wird, einen Fehler zu erzeugen."
    };

    /**
     * Same sentence with code (2), the last of the three numbered creation errors.
     */
    public static final String AVERIA_ERROR_2[] = {
            "Error de tipo:(2) al intentar crear una avería.",
            "Type error: (2) when trying to create an issue.",
            "Tapez erreur: (2) lorsque vous essayez de créer une erreur.",
            "Type error: (2) wenn versucht wird, einen Fehler zu erzeugen."
    };

    /**
     * Fault-loading error with code (1). Note the different series from creation, which uses 0 to
     * 2.
     */
    public static final String AVERIA_LOAD_1[] = {
            "Error de tipo:(1) al cargar averías.",
            "Type error: (1) when loading faults.",
            "Erreur de type: (1) lors du chargement des défauts.",
            "Typfehler: (1) beim Laden von Fehlern."
    };

    /**
     * Fault-loading error with code (3).
     */
    public static final String AVERIA_LOAD_3[] = {
            "Error de tipo:(3) al cargar averías.",
            "Type error: (3) when loading faults.",
            "Erreur de type: (3) lors du chargement des défauts.",
            "Typfehler: (3) beim Laden von Fehlern."
    };

    /**
     * A prefix for appended detail when faults fail to load.
     */
    public static final String AVERIA_LOAD_GENERAL[] = {
            "No se ha podido cargar averías debido al error: ",
            "Failed to load faults due to the error: ",
            "Échec du chargement des erreurs dues à l'erreur: ",
            "Fehler beim Laden von Fehlern aufgrund des Fehlers: "
    };

    /**
     * A prefix for appended detail when creating a fault fails.
     */
    public static final String AVERIA_REGISTER_GENERAL[] = {
            "No se ha podido crear avería debido al error: ",
            "Failure to create fault due to error: ",
            "Échec de la création d'un défaut dû à une erreur: ",
            "Fehler beim Erstellen eines Fehlers aufgrund eines Fehlers: "
    };

    /**
     * Asks for the reason for a fault. This is a validation text, not a failure report.
     */
    public static final String AVERIA_MOTIVO[] = {
            "Es necesario indicar el motivo de la avería.",
            "It is necessary to indicate the reason for the incident.",
            "Il est nécessaire d'indiquer la raison de la faute.",
            "Es ist notwendig, den Grund für den Fehler anzugeben."
    };

    /**
     * Maintenance-loading error with code (1). This group uses (1) and (2), not (1) and (3).
     */
    public static final String MANT_LOAD_1[] = {
            "Error de tipo:(1) al cargar mantenimientos.",
            "Type error: (1) when loading maintenance.",
            "Erreur de type: (1) lors du chargement des maintenance.",
            "Typfehler: (1) beim Laden von Wartung."
    };

    /**
     * Maintenance-loading error with code (2).
     */
    public static final String MANT_LOAD_2[] = {
            "Error de tipo:(2) al cargar mantenimientos.",
            "Type error: (2) when loading maintenance.",
            "Erreur de type: (2) lors du chargement des maintenance.",
            "Typfehler: (2) beim Laden von Wartung."
    };

    /**
     * A prefix for appended detail when maintenance records fail to load. Each entry ends in ": ".
     */
    public static final String MANT_LOAD_GENERAL[] = {
            "No se ha podido cargar mantenimientos debido al error: ",
            "Failed to load maintenance due to the error: ",
            "Échec du chargement des maintenance dues à l'erreur: ",
            "Fehler beim Laden von Fehlern aufgrund des Wartung: "
    };

    /**
     * Coupon-loading error with code (1). The German entry ends with a trailing space after the
     * full stop.
     */
    public static final String CUPONES_LOAD_1[] = {
            "Error de tipo:(1) al cargar cupones.",
            "Type error: (1) when loading coupons.",
            "Erreur de type: (1) lors du chargement des coupons.",
            "Typfehler: (1) beim Laden von Gutscheine. "
    };

    /**
     * Coupon-loading error with code (2), in the same layout as CUPONES_LOAD_1.
     */
    public static final String CUPONES_LOAD_2[] = {
            "Error de tipo:(2) al cargar cupones.",
            "Type error: (2) when loading coupons.",
            "Erreur de type: (2) lors du chargement des coupons.",
            "Typfehler: (2) beim Laden von Gutscheine. "
    };

    /**
     * A prefix for appended detail when coupons fail to load.
     */
    public static final String CUPONES_LOAD_GENERAL[] = {
            "No se ha podido cargar cupones debido al error: ",
            "Failed to load coupons due to the error: ",
            "Échec du chargement des coupons dues à l'erreur: ",
            "Fehler beim Laden von Fehlern aufgrund des Gutscheine: "
    };

    /**
     * Contact-loading error with code (1). The class has no (2) or (3) contact array.
     */
    public static final String CONTACTO_LOAD_1[] = {
            "Error de tipo:(1) al cargar contactos.",
            "Type error: (1) when loading contacts.",
            "Erreur de type: (1) lors du chargement des contacts.",
            "Type error: (1) beim Laden von Kontakten."
    };

    /**
     * A prefix for appended detail when contacts fail to load.
     */
    public static final String CONTACTO_LOAD_GENERAL[] = {
            "No se ha podido cargar contactos debido al error: ",
            "Failed to load contacts due to the error: ",
            "Échec du chargement des contacts dues à l'erreur: ",
            "Fehler beim Laden von Fehlern aufgrund des Kontakten: "
    };

    /**
     * Success notice for a status update. ESTADO_UPDATE_1 is its only numbered failure text.
     */
    public static final String ESTADO_EXITO[] = {
            "Estado actualizado con éxito.",
            "Successfully updated status.",
            "Statut mis à jour avec succès.",
            "Status erfolgreich aktualisiert"
    };

    /**
     * Status-update error with code (1).
     */
    public static final String ESTADO_UPDATE_1[] = {
            "Error de tipo:(1) al actualizar estado.",
            "Type error: (1) when updating status.",
            "Erreur de type: (1) lors de la mise à jour de l'état.",
            "Typfehler: (1) wenn der Status aktualisiert wird."
    };

    /**
     * A validation text for a missing image.
     */
    public static final String IMAGEN_VACIA[] = {
            "Es necesario añadir una imagen.",
            "It is necessary to add an image.",
            "Il est nécessaire d'ajouter une image.",
            "Es ist notwendig, ein Bild hinzuzufügen."
    };

    /**
     * Catalogue-loading error with code (1). There is no general-prefix companion for the
     * catalogue here.
     */
    public static final String CATALOGO_ERROR_1[] = {
            "Error de tipo:(1) al cargar catálogo.",
            "Type error: (1) when loading catalog.",
            "Erreur de type: (1) lors du chargement du catalogue.",
            "Type error: (1) beim Laden des Katalogs."
    };

    /**
     * Asks the user to accept the policies. The English entry names privacy policies while the
     * others say policies only.
     */
    public static final String POLITICAS[] = {
            "Es necesario aceptar las políticas.",
            "It is necessary to accept the privacy policies.",
            "Il faut accepter les politiques",
            "Es ist notwendig, die Richtlinien zu akzeptieren"
    };

    /**
     * A short place label built from the app's name. Entries 1 and 3 are identical strings, which
     * is correct since the position alone decides the language.
     */
    public static final String MAP[] = {
            "Talbevel en Murcia",
            "Talbevel in Murcia",
            "Talbevel à Murcia",
            "Talbevel in Murcia"
    };

    /**
     * The BARPRO group that starts here holds in-progress texts ending in an ellipsis. Each array,
     * this one included, ends with a trailing comma that adds no element.
     */
    public static final String BARPRO[] = {
            "Conectando...",
            "Connecting ...",
            "Connexion ...",
            "Verbindung ...",
    };

    /**
     * In-progress text for loading faults.
     */
    public static final String BARPRO_LOAD_AVERIAS[] = {
            "Cargando averías...",
            "Loading faults ...",
            "Chargement des défauts ...",
            "Fehler werden geladen ...",
    };

    /**
     * In-progress text for loading contacts.
     */
    public static final String BARPRO_LOAD_CONTACTOS[] = {
            "Cargando contactos...",
            "Loading contacts ...",
            "Chargement des contacts ...",
            "Kontakte werden geladen ...",
    };

    /**
     * In-progress text for loading maintenance. The French entry repeats the ellipsis.
     */
    public static final String BARPRO_LOAD_MANT[] = {
            "Cargando mantenimientos...",
            "Loading maintenance ...",
            "Chargement de maintenance ... ...",
            "Wartung wird geladen ...",
    };

    /**
     * In-progress text for loading coupons.
     */
    public static final String BARPRO_LOAD_CUPONES[] = {
            "Cargando cupones...",
            "Loading coupons ...",
            "Chargement des coupons ... ...",
            "Wartung wird gutscheine ...",
    };

    /**
     * In-progress text for loading messages.
     */
    public static final String BARPRO_LOAD_SMS[] = {
            "Cargando mensajes...",
            "Loading messages ...",
            "Chargement des messages ...",
            "Nachrichten werden geladen ...",
    };

    /**
     * In-progress text for loading news.
     */
    public static final String BARPRO_LOAD_NEWS[] = {
            "Cargando noticias...",
            "Loading news ...",
            "Chargement des nouvelles ...",
            "Neuigkeiten werden geladen ...",
    };

    /**
     * In-progress text for loading pools. Unlike the arrays above, it has no trailing comma, which
     * makes no difference to its size.
     */
    public static final String BARPRO_LOAD_POOL[] = {
            "Cargando piscinas...",
            "Loading pools ...",
            "Chargement des piscines ...",
            "Laden von Pools ..."
    };

    /**
     * In-progress text for loading routes.
     */
    public static final String BARPRO_LOAD_RUTAS[] = {
            "Cargando rutas...",
            "Loading routes ...",
            "Chargement des routes ...",
            "Loading Routen ..."
    };

    /**
     * In-progress text while a pool is being registered.
     */
    public static final String BARPRO_REGISTER_POOL[] = {
            "Registrando piscina...",
            "Registering pool ...",
            "Enregistrer la piscine ...",
            "Pool wird registriert ..."
    };

    /**
     * In-progress text while a profile edit is being saved.
     */
    public static final String BARPRO_EDITANDO_PERFIL[] = {
            "Editando perfil...",
            "Editing profile ...",
            "Modification du profil ...",
            "Profil bearbeiten ..."
    };

    /**
     * In-progress text for opening a connection. It differs in wording from BARPRO's shorter
     * "Connecting" text.
     */
    public static final String BARPRO_ESTABLECIENDO[] = {
            "Estableciendo conexión...",
            "Establishing connection ...",
            "Établir la connexion ...",
            "Verbindungsaufbau ..."
    };

    /**
     * Holds a write-a-message prompt in each language. It is a hint text, not an error or status.
     */
    public static final String TOAS[] = {
            "Escribe un mensaje...",
            "Write a message...",
            "Ecrire un message ...",
            "Schreibe eine Nachricht ..."
    };

    /**
     * The SATISFACCION group holds success notices. This one confirms that an email was sent and
     * that further steps follow by email.
     */
    public static final String SATISFACCION_EMAIL[] = {
            "Email enviado con éxito. Recibirá un correo con los pasos a seguir.",
            "Email sent successfully. You will receive an email with the steps to follow.",
            "Email envoyé avec succès. Vous recevrez un email avec les étapes à suivre.",
            "E-Mail erfolgreich gesendet Sie erhalten eine E-Mail mit den folgenden Schritten."
    };

    /**
     * Success notice for account registration.
     */
    public static final String SATISFACCION_REGISTRO_COMPLETADO[] = {
            "Registro completado con éxito.",
            "Registration completed successfully.",
            "Inscription terminée avec succès.",
            "Die Registrierung wurde erfolgreich abgeschlossen."
    };

    /**
     * Success notice for pool registration. It is kept apart from SATISFACCION_REGISTRO_COMPLETADO
     * so the two outcomes read differently.
     */
    public static final String SATISFACCION_REGISTRO_POOL_COMPLETADO[] = {
            "Registro de piscina completado con éxito.",
            "Pool registration completed successfully.",
            "L'enregistrement du pool s'est terminé avec succès.",
            "Die Poolregistrierung wurde erfolgreich abgeschlossen."
    };

    /**
     * Success notice for a pool edit. It is more specific than the generic EDIT_EXITO.
     */
    public static final String SATISFACCION_EDIT_POOL[] = {
            "La piscina ha sido editada con éxito.",
            "The pool has been successfully edited.",
            "Le pool a été modifié avec succès.",
            "Der Pool wurde erfolgreich bearbeitet."
    };

    /**
     * Success notice for a newly recorded maintenance entry.
     */
    public static final String SATISFACCION_MANTENIMIENTO_EXITO[] = {
            "Nuevo mantenimiento registrado con éxito.",
            "New maintenance registered successfully.",
            "Nouvelle maintenance enregistrée avec succès.",
            "Die neue Wartung wurde erfolgreich registriert."
    };

    /**
     * Each entry ends in ": ", so a fault label can be appended. For example, index 1 plus "Pump"
     * gives "FAULT: Pump".
     */
    public static final String TITULO_AVERIA[] = {
            "AVERIA: ",
            "FAULT: ",
            "DEFAUT: ",
            "FEHLER: "
    };

    /**
     * A plural title with no separator, unlike TITULO_AVERIA.
     */
    public static final String TITULO_AVERIAS[] = {
            "Averias",
            "Faults",
            "Les pannes",
            "Pannen"
    };

    /**
     * The Spanish and English entries end with a trailing space and the French and German ones do
     * not. Joined text therefore spaces differently by position.
     */
    public static final String TITULO_RECUPERAR_PASSWORD[] = {
            "Recuperar contraseña ",
            "Recover password ",
            "Récupérer mot de passe",
            "Passwort wiederherstellen"
    };

    /**
     * A title written in capitals in every language.
     */
    public static final String TITULO_PISCINAS[] = {
            "PISCINAS",
            "SWIMMING POOLS",
            "PISCINES",
            "POOLS"
    };

    /**
     * The MENU group holds short labels with no punctuation, except for MENU_AVERIAS at index 0.
     */
    public static final String MENU_PERFIL[] = {
            "Mi perfil",
            "My profile",
            "Mon Profil",
            "Mein Profil"
    };

    /**
     * Menu label for the route screen.
     */
    public static final String MENU_RUTA[] = {
            "Mi ruta",
            "My route",
            "Ma route",
            "Meine Route"
    };

    /**
     * Has the same four strings as MANTENIMIENTO, but it is a separate array, so editing one does
     * not change the other.
     */
    public static final String MENU_MANTENIMIENTO[] = {
            "Mantenimiento",
            "Maintenance",
            "Maintenance",
            "Wartung"
    };

    /**
     * Menu label for incidents.
     */
    public static final String MENU_INCIDENCIAS[] = {
            "Incidencias",
            "Incidents",
            "Incidents",
            "Vorfälle"
    };

    /**
     * The English and French entries equal those in MENU_ANALITICA_POOL, but the Spanish text
     * differs between the two arrays.
     */
    public static final String MENU_ANALISIS[] = {
            "Análisis",
            "Pool Analytics",
            "Pool Analytics",
            "Analysepool"
    };

    /**
     * Menu label for the user's own pool.
     */
    public static final String MENU_PISCINA[] = {
            "Mi Piscina",
            "My pool",
            "Ma piscine",
            "Mein Pool"
    };

    /**
     * The Spanish entry ends in ": " and the other three have no separator, so appended text joins
     * differently at index 0.
     */
    public static final String MENU_AVERIAS[] = {
            "Averías: ",
            "Faults",
            "Pannes",
            "Havaries"
    };

    /**
     * Menu label for offers.
     */
    public static final String MENU_OFERTAS[] = {
            "Ofertas",
            "Offers",
            "Offres",
            "Angebote"
    };

    /**
     * Menu label for the catalogue.
     */
    public static final String MENU_CATALOGO[] = {
            "Catálogo",
            "Catalogue",
            "Catalogue",
            "Katalog"
    };

    /**
     * Menu label covering both FAQs and news.
     */
    public static final String MENU_FAQ[] = {
            "FAQ's y noticias",
            "FAQ's and news",
            "FAQ et nouvelles",
            "FAQs und Neuigkeiten"
    };

    /**
     * Menu label for contact.
     */
    public static final String MENU_CONTACTO[] = {
            "Contacto",
            "Contact",
            "Contact",
            "Kontakt"
    };

    /**
     * A second analytics label. See MENU_ANALISIS for how the two overlap.
     */
    public static final String MENU_ANALITICA_POOL[] = {
            "Analítica piscina",
            "Pool Analytics",
            "Pool Analytics",
            "Analysepool"
    };

    /**
     * Menu label for coupons.
     */
    public static final String MENU_CUPONES[] = {
            "Cupones",
            "Coupons",
            "Coupons",
            "Gutscheine"
    };

    /**
     * The maintenance task labels start here. This and the next three name tasks, and
     * MANTENIMIENTO is the general label.
     */
    public static final String PIEDRA[] = {
            "Piedra de coronación",
            "Coronation stone",
            "Pierre de coronation",
            "Kornierungsstein"
    };

    /**
     * Task label for garden maintenance.
     */
    public static final String JARDIN[] = {
            "Mantenimiento jardín",
            "Garden maintenance",
            "Entretien du jardin",
            "Gartenwartung"
    };

    /**
     * Task label for cleaning floors and shared areas. A slash separates the two parts in each
     * language.
     */
    public static final String SUELO[] = {
            "Limpieza suelos/comunes",
            "Soil/common cleaning",
            "Sol/nettoyage commun",
            "Boden/gemeinsame reinigung"
    };

    /**
     * Task label for a review pass.
     */
    public static final String REPASO[] = {
            "Repaso",
            "Review",
            "Examen",
            "Bewertung"
    };

    /**
     * The general maintenance label, identical in text to MENU_MANTENIMIENTO.
     */
    public static final String MANTENIMIENTO[] = {
            "Mantenimiento",
            "Maintenance",
            "Maintenance",
            "Wartung"
    };

    /**
     * A validation text shown when no maintenance type is chosen.
     */
    public static final String MANTENIMIENTO_VACIO[] = {
            "Es necesario seleccionar un tipo de Mantenimiento.",
            "It is necessary to select a type of Maintenance.",
            "Il est nécessaire de sélectionner un type de maintenance.",
            "Es ist notwendig, eine Art Wartung auszuwählen."
    };

    /**
     * A prefix for appended detail when registering maintenance fails. It ends in ": " in each
     * language.
     */
    public static final String MANTENIMIENTO_ERROR_GENERAL[] = {
            "No se ha podido registrar mantenimiento debido al error: ",
            "Unable to register maintenance due to error: ",
            "Impossible d'enregistrer la maintenance en raison d'une erreur: ",
            "Die Wartung konnte aufgrund eines Fehlers nicht registriert werden: "
    };

    /**
     * Starts with "* " in every language, which marks it apart from the other validation texts.
     * Keep that prefix when editing.
     */
    public static final String FECHA_JUNTEO[] = {
            "* Selecciona una última fecha de junteo.",
            "* Select a Last pool grouting",
            "* Sélectionnez une Dernier jointoiement de piscine.",
            "* Wählen Sie ein Letzte Versammlung des Pools."
    };

    /**
     * Same "* " prefix as FECHA_JUNTEO, here for the date of the last filter change.
     */
    public static final String FECHA_ARENA[] = {
            "* Selecciona una Última fecha de cambio de filtros.",
            "* Select a last change of filter sand.",
            "* Sélectionnez une date de modification du Dernier changement de sable filtrant.",
            "* Wählen Sie ein Letzte Änderung Filtersand."
    };

    /**
     * The language codes in slot order, which fix what every other index means. For example,
     * position 2 gives "FR" here and the French text in every array above. Adding a language means
     * adding a fifth entry here and in every array.
     */
    public static final String IDIOMA[] = {
            "ES",
            "EN",
            "FR",
            "DE"
    };

    /**
     * Language-change error with code 0. It is written without brackets, unlike the other numbered
     * errors.
     */
    public static final String IDIOMA_ERROR_0[] = {
            "Error de tipo 0 al cambiar idioma.",
            "Type 0 error when changing language.",
            "Tapez 0 erreur lors du changement de langue.",
            "Geben Sie 0 Fehler beim Ändern der Sprache ein."
    };

    /**
     * Language-change error with code 1, in the same layout as IDIOMA_ERROR_0.
     */
    public static final String IDIOMA_ERROR_1[] = {
            "Error de tipo 1 al cambiar idioma.",
            "Type 1 error when changing language.",
            "Tapez 1 erreur lors du changement de langue.",
            "Geben Sie 1 Fehler beim Ändern der Sprache ein."
    };

    /**
     * Success notice after a language change.
     */
    public static final String IDIOMA_CAMBIADO[] = {
            "Idioma cambiado correctamente.",
            "Language changed correctly.",
            "La langue a changé correctement.",
            "Die Sprache wurde korrekt geändert."
    };

    /**
     * A prefix for appended detail when a language change fails. The trailing comma adds no
     * element, so the array still has four entries.
     */
    public static final String IDIOMA_ERROR_GENERAL[] = {
            "No se ha podido cambiar el idioma debido al error: ",
            "The language could not be changed due to the error: ",
            "La langue n'a pas pu être modifiée à cause de l'erreur: ",
            "Die Sprache konnte aufgrund des Fehlers nicht geändert werden: ",
    };

}
