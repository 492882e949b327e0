/*
 * Declares the Imagen class, which has no fields or methods.
 */
package com.belsanor.movil089.actividades;

public class Imagen {
}
