/*
 * Runs each EncryptionUtil operation on the command-line arguments and prints the results: KEY
 * drives encryption and both HMACs, VALUE is the data, and the last three arguments feed only the
 * host fingerprint.
 */
import org.pelvavex.server.commons.util.EncryptionUtil;

/**
 * A caller of EncryptionUtil: java -cp "target/classes:target/dependency/*" examples/Example.java KEY VALUE HOSTNAME MAC USERNAME
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // With fewer than five arguments the program exits with status 1 before reading any
        // argument; extra arguments are ignored.
        if (args.length < 5) {
            System.err.println("usage: Example KEY VALUE HOSTNAME MAC USERNAME");
            System.exit(1);
        }
        var encrypted = EncryptionUtil.encrypt(args[0], args[1]);
        System.out.println("encrypted: " + encrypted);
        System.out.println("decrypted: " + EncryptionUtil.decrypt(args[0], encrypted));
        System.out.println("hmacSha1: " + EncryptionUtil.hmacSha1(args[0], args[1]));
        System.out.println("hmacSha256: " + EncryptionUtil.hmacSha256(args[0], args[1]));
        System.out.println("fingerprint: " + EncryptionUtil.fingerprint(args[1]));
        System.out.println("hostFingerprint: " + EncryptionUtil.hostFingerprint(args[2], args[3], args[4]));
    }
}
