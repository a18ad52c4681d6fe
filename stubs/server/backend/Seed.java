package backend;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/** Seed data: one JSON file per area in stubs/server/seed/ (Maven runs the tests from the project directory). */
public final class Seed {
    private Seed() {
    }

    public static JSONObject load(String fileName) {
        String dir = System.getProperty("stub.seed.dir", System.getProperty("user.dir") + "/stubs/server/seed");
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(dir, fileName)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed file " + dir + "/" + fileName, e);
        }
    }
}
