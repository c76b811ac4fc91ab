/*
 * Declares one permission-name string constant, nested under Manifest.permission.
 */
package cn.pedant.SweetAlert;

public final class Manifest {
    
    public static final class permission {
        
        public static final String JPUSH_MESSAGE = "com.ralvalia.glgc.permission.JPUSH_MESSAGE";
        
    }
}
