// Stand-in for a MongoDB server, for running the mock by hand: no MongoDB server can be had on these
// machines, so this starts de.bwaldvogel:mongo-java-server with its in-memory backend on
// localhost:27017. Its data is gone when it stops. See README.md for the command that runs it.

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoServerStandIn {
    public static void main(String[] args) {
        new MongoServer(new MemoryBackend()).bind("localhost", 27017);
        System.out.println("MongoDB stand-in (in memory) listening on localhost:27017");
    }
}
