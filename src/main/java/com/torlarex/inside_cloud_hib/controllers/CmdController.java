/*
 * A REST endpoint takes a raw text body by POST at the root path and passes command strings on to
 * the WOWCmdController singleton. When the body contains both markers, the controller's own
 * ResponseEntity is returned. Any other body gets 200 with "200 OK", and any exception is logged
 * and answered with an empty 500.
 */
package com.torlarex.inside_cloud_hib.controllers;

import com.torlarex.inside_cloud_hib.control.WOWCmdController;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;
import com.torlarex.inside_cloud_hib.repository.StaModeRepository;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/")
public class CmdController {
    
    @Autowired
    CenaRepository cenaRepository;
    
    @Autowired
    ComandoRepository comandoRepository;
    
    @Autowired
    StaModeRepository staModeRepository;
    
    private WOWCmdController cmdController;
    
    /**
     * Requests are accepted from any origin.
     */
    @CrossOrigin(origins = "*")
    @RequestMapping(path = "/", method = RequestMethod.POST)
    public ResponseEntity<String> cmd(@RequestBody String data){
        System.out.println(data);
        
        cmdController = WOWCmdController.getInstance();
        
        try{
            // This checks only that both markers appear somewhere in the body, not where they are
            // or in what order. Parsing is left to processCmd.
            if(data.contains("CMDBEGIN") && data.contains("CMDEND")){
                return cmdController.processCmd(data);
            }
            return ResponseEntity.ok().body("200 OK");
        } catch (RuntimeException ex) {
            Logger.getLogger(CmdController.class.getName()).log(Level.SEVERE, null, ex);
            return ResponseEntity.internalServerError().build();
        } catch (Exception ex){
            Logger.getLogger(CmdController.class.getName()).log(Level.SEVERE, null, ex);
            return ResponseEntity.internalServerError().build();
        }
    }
}
