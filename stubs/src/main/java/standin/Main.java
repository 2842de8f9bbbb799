// Stand-in (stubs/): the start. Runs the host in a server folder (the first argument, else
// target/standin-server) and reads typed lines from standard input, one action each, printing
// each line and then what it did.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File(args.length > 0 ? args[0] : "target/standin-server"), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            host.exec(line);
            if (line.strip().equals("stop")) return;
        }
        host.exec("stop");
    }
}
