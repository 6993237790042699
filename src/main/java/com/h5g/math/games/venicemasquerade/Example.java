package com.h5g.math.games.venicemasquerade;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The host's part: prints a config's calculate() report, or the JSON response to a spin request.
 */
public class Example {

    public static void main(String[] args) throws IOException {
        final Gson gson = new Gson();
        final VeniceMasquerade game = gson.fromJson(Files.readString(Path.of(args[0])), VeniceMasquerade.class);
        game.initializeEngine();
        System.out.println((args.length > 1) ? gson.toJson(game.doSpin(gson.fromJson(args[1], EngineRequest.class))) : game.calculate());
    }
}
