/*
 * Holds one contact entry: a type code, user name, user id and favor id fixed at construction,
 * plus six mutable business-card fields. The explicit get/set methods read and write those fields
 * directly.
 */
package net.fenvizo.favorapp.ui.model

/**
 * As a data class, equals, hashCode and copy cover all ten properties, so calling any setter
 * changes equality and hash. Don't mutate an instance while it is a key in a hash-based
 * collection.
 */
data class ContactsData(
        val contact_type : Int,
        val user_name : String,
        val user_id: String,
        val favor_id: String,
        var bc_comp_name : String,
        var bc_address : String,
        var bc_email : String,
        var bc_phoneno : String,
        var bc_title : String,
        var bc_icon_url : String
) {
    /**
     * Each setter stores its argument as given, with no trimming or validation.
     */
    public fun set_bc_comp_name(value:String){
        bc_comp_name = value
    }
    public fun get_bc_comp_name():String{
        return bc_comp_name
    }
    public fun set_bc_address(value:String){
        bc_address = value
    }
    public fun get_bc_address():String{
        return bc_address
    }
    public fun set_bc_email(value:String){
        bc_email = value
    }
    public fun get_bc_email():String{
        return bc_email
    }
    public fun set_bc_phoneno(value:String){
        bc_phoneno = value
    }
    public fun get_bc_phoneno():String{
        return bc_phoneno
    }
    public fun set_bc_title(value:String){
        bc_title = value
    }
    public fun get_bc_title():String{
        return bc_title
    }
    public fun set_bc_icon_url(value:String){
        bc_icon_url = value
    }
    public fun get_bc_icon_url():String{
        return bc_icon_url
    }
}
