/*
 * Holds a named dispatch address together with its backup address.
 */
package app.model

class DispatchAddresses(val name: String, val dispatchAddress: String, val dispatchAddressBackUp: String) {
}
