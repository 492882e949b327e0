/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.belsanor.movil089.util;

public class Consulta
{
}
