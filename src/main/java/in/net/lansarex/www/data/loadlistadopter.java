package in.net.lansarex.www.data;

/**
 * Declared as a field by the list screens; nothing calls it.
 */
public class loadlistadopter {
}
